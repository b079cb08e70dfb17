package pelnevel

import android.net.Uri
import rl.b_2
import rl.d_2
import rl.e_2
import rl.f_2
import ru.x_2

class ReferralDeepLinkFactory(
    private val deepLinkFirebaseConfig: FirebaseDeepLinkConfiguration
) {
    /**
     * Builds a dynamic link around the referral URI on the configured domain. The iOS bundle ID is
     * the production ID plus the build-type suffix. The emitter gets the link as a string, or the
     * failure.
     */
    fun createReferralLink(referralCode: CharSequence) = x_2.g<String> { emitter ->
        f_2.c().a().e(buildReferralUri(referralCode))
            .c("https://${deepLinkFirebaseConfig.domain}")
            .f(
                e_2.a_2()
                    .b(true)
                    .a()
            )
            .b(
                b_2.a_2()
                    .a()
            )
            .d(
                d_2
                    .a_2(deepLinkFirebaseConfig.iosProductionBundleId + deepLinkFirebaseConfig.iosBundleIdBuildTypeSuffix)
                    .b(deepLinkFirebaseConfig.iosAppStoreId)
                    .a()
            )
            .a().apply {
                addOnSuccessListener { emitter.onSuccess(it.g().toString()) }
                addOnFailureListener { emitter.d(it) }
            }
    }

    private fun buildReferralUri(referralCode: CharSequence): Uri = Uri.parse("https://${deepLinkFirebaseConfig.referralUrl}")
        .buildUpon()
        .appendQueryParameter("code", referralCode.toString()).build()

    companion object
}
