/*
 * Addresses of the agreement pages on the app's server.
 */
package app.core

object AgreementUrlConfig {
    val userAgreementUrl: String get() = AppConstants.getBaseUrl() + "h5/user_agreement.html"
    val privacyPolicyUrl: String get() = AppConstants.getBaseUrl() + "h5/privacy_policy.html"
    val thirdPartySdkUrl: String get() = AppConstants.getBaseUrl() + "h5/third_party_sdk.html"
}
