/*
 * Supplies the card setup flow's intent id from the registration name stored in the local
 * registration repository.
 */
package registration.creditcard

import app.provide.services.RegistrationRepository2
import cardsetup.IntentIdProvider

class CardHolderNameProvider(private val registrationLocalRepository: RegistrationRepository2) : IntentIdProvider {

    /**
     * Returns the stored name as it is, including null when none is held.
     */
    override fun getIntentId(): String? {
        return registrationLocalRepository.getRegistrationName()
    }
}
