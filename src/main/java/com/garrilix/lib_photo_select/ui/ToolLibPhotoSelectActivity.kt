/*
 * Hosts one fragment that is handed over through a static companion field instead of through the
 * intent. Each launch helper stores the fragment, builds an intent with the given extras and a
 * "media_type" int, and starts this activity. onCreate then takes the stored fragment out of the
 * field, gives it the intent's extras as arguments and puts it into R.id.content. A helper must
 * therefore run before onCreate; if no fragment is stored, the activity shows only its empty
 * layout, or the fragment that a recreation restores.
 */
package com.garrilix.lib_photo_select.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.tool2.R

/**
 * 图片选择页面Activity，通过 companion 中的方法启动，承载传入的 Fragment
 */
class ToolLibPhotoSelectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_activity_photo_select)

        // With no stored fragment, onCreate returns after setContentView and the screen stays
        // empty, or shows the fragment that a recreated activity restores. The stored one is
        // taken once, so no later onCreate adds it again and nothing keeps it after this screen.
        val pendingFragment = pendingFragment ?: return
        setPendingFragment(null)
        val fragmentArg = Bundle()
        // media_type defaults to 0 when absent; putAll then copies every extra, including
        // media_type, into the same bundle.
        fragmentArg.putInt("media_type", intent?.getIntExtra("media_type", 0) ?: 0)
        fragmentArg.putAll(intent.extras)
        // Any arguments the fragment already had are replaced by this bundle.
        pendingFragment.arguments = fragmentArg
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, pendingFragment)
            .commitAllowingStateLoss()
    }

    companion object {
        private var pendingFragment: Fragment? = null

        private fun setPendingFragment(targetFragment: Fragment?) {
            pendingFragment = targetFragment
        }

        /**
         * A null activity does nothing and leaves the stored fragment unchanged.
         */
        fun replaceFragment(
            fragment: Fragment?,
            activity: Activity?,
            mediaType: Int = 0
        ) {
            if (activity == null) {
                return
            }

            // A null fragment is replaced by a new ToolLibPhotoSelectFragment, while the extras
            // come from the passed fragment's arguments or an empty bundle.
            setPendingFragment(fragment ?: ToolLibPhotoSelectFragment())
            // media_type is added after the extras, so it overrides any media_type key in the
            // bundle.
            val hostIntent = Intent(activity, ToolLibPhotoSelectActivity::class.java)
                .putExtras(fragment?.arguments ?: Bundle())
                .putExtra("media_type", mediaType)
            activity.startActivity(hostIntent)
        }

        /**
         * Uses the explicit arguments bundle as extras instead of the fragment's own arguments.
         */
        fun replaceFragment(
            fragment: Fragment,
            activity: Activity?,
            arguments: Bundle,
            mediaType: Int = 0
        ) {
            if (activity == null) {
                return
            }

            setPendingFragment(fragment)
            val hostIntent = Intent(activity, ToolLibPhotoSelectActivity::class.java)
                .putExtras(arguments)
                .putExtra("media_type", mediaType)
            activity.startActivity(hostIntent)
        }

        fun replaceFragmentByLauncher(
            fragment: Fragment,
            activity: Activity?,
            bundle: Bundle? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            mediaType: Int = 0
        ) {
            if (activity == null) {
                return
            }

            setPendingFragment(fragment)
            val hostIntent = Intent(activity, ToolLibPhotoSelectActivity::class.java)
                .putExtras(bundle ?: Bundle())
                .putExtra("media_type", mediaType)

            // Without a launcher the activity starts with no result path; with one, any result
            // goes to the launcher's callback.
            if (launcher == null) {
                activity.startActivity(hostIntent)
            } else {
                launcher.launch(hostIntent)
            }
        }
    }
}
