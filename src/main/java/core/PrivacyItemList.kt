/*
 * The files of a privacy folder, as PrivacyStorageUtils lists them.
 */
package core

import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils

typealias PrivacyItemList = List<PrivacyStorageUtils.Companion.PrivacyItem>
