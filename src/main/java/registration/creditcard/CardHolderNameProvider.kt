package registration.creditcard

import app.provide.services.RegistrationLocalRepository
import cardsetup.IntentIdProvider

class CardHolderNameProvider(private val registrationLocalRepository: RegistrationLocalRepository) : IntentIdProvider {

    /**
     * Returns the stored registration name, or null when the repository has none.
     */
    override fun getIntentId(): String? {
        return registrationLocalRepository.getRegistrationName()
    }
}
