/*
 * Settings holder for the dynamic-link domain, the iOS identifiers and the referral address.
 */
package pelnevel

data class FirebaseDeepLinkConfiguration(
    val domain: String,
    val iosProductionBundleId: String,
    val iosBundleIdBuildTypeSuffix: String,
    val iosAppStoreId: String,
    val referralUrl: String
)
