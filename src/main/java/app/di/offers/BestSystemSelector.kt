/*
 * Picks one system id by trying three sources in order: the closest logged system, then the
 * profile's home system, then the first known system.
 */
package app.di.offers

import account.profile.ProfileRepository
import app.di.booking.RentalSystemRepository
import app.extensions.Optional

class BestSystemSelector (
    private val systemsController: RentalSystemRepository,
    private val userProfileRepository: ProfileRepository
) {
    fun resolveSystemId(): String? {
        // blockingFirst waits for the first emission; blockingMostRecent, seeded with
        // Optional.None, returns the latest value at once.
        return systemsController.observeClosestSystemLogged().blockingFirst().getOrNull()?.systemId
            ?: userProfileRepository.currentProfile().getOrNull()?.homeSystemId
            ?: systemsController.observeSystemsOptional().blockingMostRecent(Optional.None).first().getOrNull()?.firstOrNull()?.systemId
    }
}
