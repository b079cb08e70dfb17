/*
 * Decides whether a reserve dialog is needed for a rental system and builds its content, where
 * Optional.None means no dialog. checkReserveButton continues only when the session is valid and
 * both alert strings are non-blank. loadReserveButtonContent then skips users whose profile
 * already lists the system. Otherwise it looks the system up and formats its name for the app
 * locale into DialogContent.
 */
package app.rental.di

import app.di.AppLanguageApiCodeProvider
import app.di.booking.RentalSystemRepository
import app.extensions.Optional
import app.extensions.optionalOf
import auth2.UserSessionState
import account.profile.ProfileRepository
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import io.reactivex.Single

class ReservationPreChecksController(
    private val userSessionStateRepository: UserSessionState,
    private val reserveButtonDialogContentProvider: ReserveButtonDialogContentProvider,
    private val systemsController: RentalSystemRepository,
    private val appLanguageApiCodeProvider: AppLanguageApiCodeProvider,
    private val profileRepository: ProfileRepository
) {
    private fun loadReserveButtonContent(systemId: String): Single<Optional<DialogContent>> {
        val profile = profileRepository.currentProfile().getOrNull()
        // A missing profile or null usedSystems counts as confirmed, so no dialog appears. For
        // example, with usedSystems ["a"], id "a" gives None and "b" goes on to the lookup.
        val hasConfirmedSystem = profile?.usedSystems?.contains(systemId) ?: true
        if (hasConfirmedSystem) {
            return Single.just(Optional.None)
        }

        // Only the first emission is used, and the Single fails if the stream completes without
        // one.
        val systemObservable = systemsController.systemById(systemId).firstOrError()
        return systemObservable.map {
            when (it) {
                is Optional.Some -> {
                    val dialogContent = reserveButtonDialogContentProvider.createDialogContent(
                        it.value.getLocalizedName(appLanguageApiCodeProvider.locale)
                    )
                    dialogContent.optionalOf()
                }
                // An unknown system id yields no dialog rather than an error.
                Optional.None -> Optional.None
            }
        }
    }

    fun checkReserveButton(systemId: String): Single<Optional<DialogContent>> {
        // The && short-circuits, so the alert strings are not read when the session is invalid.
        return if (userSessionStateRepository.isValid() && reserveButtonDialogContentProvider.hasSystemAlertText()) {
            loadReserveButtonContent(systemId)
        } else {
            Single.just(Optional.None)
        }
    }
}
