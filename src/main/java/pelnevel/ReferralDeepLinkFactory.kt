/*
 * Builds a short Firebase Dynamic Link for a referral code and returns it as an RxJava Single. The
 * long target URI carries the code as a query parameter, and the link prefix is https plus the
 * configured domain. The iOS bundle id is the production id with the build-type suffix appended.
 * The Firebase task's success and failure listeners complete the Single.
 */
package pelnevel

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Single

class ReferralDeepLinkFactory(
    private val deepLinkFirebaseConfig: FirebaseDeepLinkConfiguration
) {
    /**
     * Every subscription starts a new Firebase request. Forced redirect is on, and the Android
     * parameters keep their builder defaults.
     */
    fun createReferralLink(referralCode: CharSequence) = Single.create<String> { emitter ->
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(buildReferralUri(referralCode))
            .setDomainUriPrefix("https://${deepLinkFirebaseConfig.domain}")
            .setNavigationInfoParameters(
                DynamicLink.NavigationInfoParameters.Builder()
                    .setForcedRedirectEnabled(true)
                    .build()
            )
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder()
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters
                    .Builder(deepLinkFirebaseConfig.iosProductionBundleId + deepLinkFirebaseConfig.iosBundleIdBuildTypeSuffix)
                    .setAppStoreId(deepLinkFirebaseConfig.iosAppStoreId)
                    .build()
            )
            .buildShortDynamicLink().apply {
                addOnSuccessListener { emitter.onSuccess(it.shortLink.toString()) }
                addOnFailureListener { emitter.onError(it) }
            }
    }

    /**
     * The result is https plus referralUrl with a code query parameter; appendQueryParameter
     * encodes the code.
     */
    private fun buildReferralUri(referralCode: CharSequence): Uri = Uri.parse("https://${deepLinkFirebaseConfig.referralUrl}")
        .buildUpon()
        .appendQueryParameter("code", referralCode.toString()).build()

    companion object
}
