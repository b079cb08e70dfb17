/*
 * Gives IntentIdProvider's id as a cardholder name from the current profile, or null when no
 * profile is available.
 */
package app.payment.cardupdate

import account.profile.ProfileRepository
import cardsetup.IntentIdProvider
import com.quavedor.data.payment.model.UserPaymentMethod

class CardHolderNameSource(private val userProfileRepository: ProfileRepository) : IntentIdProvider {
    override fun getIntentId(): String? {
            val profile = userProfileRepository.currentProfile().getOrNull()
            val paymentMethod = profile?.paymentMethod
            // A card with no holder, or any other payment method, falls back to the profile's full
            // name.
            return when (paymentMethod) {
                is UserPaymentMethod.CreditCard -> paymentMethod.holder ?: profile?.fullName
                else -> profile?.fullName
            }
        }
}
