/*
 * Carries the arguments of the subscription details screen and converts them to and from a Bundle.
 * subscriptionId is required. showBottomCard and isBenefitCardDisconnected default to true and
 * false, both in the constructor and when they are absent from a bundle, so a round trip through
 * toBundle and fromBundle keeps all three values.
 */
package app.subscription.injection

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionDetailsArgs(
    val subscriptionId: String,
    val showBottomCard: Boolean = true,
    val isBenefitCardDisconnected: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        // The keys written here must match the keys fromBundle reads, or values are lost on the
        // round trip.
        val __outBundle = Bundle()
        __outBundle.putString("subscriptionId", this.subscriptionId)
        __outBundle.putBoolean("showBottomCard", this.showBottomCard)
        __outBundle.putBoolean("isBenefitCardDisconnected", this.isBenefitCardDisconnected)
        return __outBundle
    }

    companion object {

        @JvmStatic
        fun fromBundle(__bundle: Bundle): SubscriptionDetailsArgs {
            __bundle.classLoader = SubscriptionDetailsArgs::class.java.classLoader
            // A missing key and a key holding null are both rejected with
            // IllegalArgumentException, because the id is non-null.
            val __subscriptionId: String?
            if (__bundle.containsKey("subscriptionId")) {
                __subscriptionId = __bundle.getString("subscriptionId")
                if (__subscriptionId == null) {
                    throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }

            // Example: a bundle holding only subscriptionId gives showBottomCard true and
            // isBenefitCardDisconnected false, the same as the constructor defaults.
            val showBottomCard: Boolean = if (__bundle.containsKey("showBottomCard")) {
                __bundle.getBoolean("showBottomCard")
            } else {
                true
            }

            val benefitCardDisconnected: Boolean = if (__bundle.containsKey("isBenefitCardDisconnected")) {
                __bundle.getBoolean("isBenefitCardDisconnected")
            } else {
                false
            }

            return SubscriptionDetailsArgs(__subscriptionId, showBottomCard, benefitCardDisconnected)
        }
    }
}
