/*
 * Presenter for the reserve button's pre-reservation dialog. shouldShowMessage reads the first
 * activity state, takes the system id only from a hub activity, and asks
 * ReservationPreChecksController for optional dialog content. preActionAccepted waits for the
 * view's first accepted click, and performAction reserves the selected vehicle. Both intents are
 * lateinit fields set in bindIntents, so reading preActionAccepted before bindIntents has run
 * throws.
 */
package app.rental.di

import app.activity.ActivityController
import app.activity.ActivityState
import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonV
import io.reactivex.Observable
import io.reactivex.Single

class ReservationDialogPresenter(
    activityController: ActivityController,
    private val reservationPreChecksController: ReservationPreChecksController
) : RentalActionButtonPresenter<Unit>(activityController) {

    private lateinit var errorDismissIntent: Observable<Unit>
    private lateinit var acceptedIntent: Observable<Boolean>

    private fun selectUserInput(view: RentalActionButtonV<Unit>) = view.errorDialogDismiss

    /**
     * requireNotNull throws IllegalArgumentException when the view exposes no accepted-clicks
     * stream.
     */
    private fun selectClicks(view: RentalActionButtonV<Unit>) = requireNotNull(view.acceptedClicks)

    private fun observeSystemName() =
        activityController.activityStream.firstOrError().map(SystemNameMapper)

    override fun bindIntents() {
        errorDismissIntent = intent(::selectUserInput)

        // acceptedIntent is assigned only after super.bindIntents() returns, so the parent's
        // binding must not read preActionAccepted.
        super.bindIntents()

        acceptedIntent = intent(::selectClicks)
    }

    /**
     * Each read builds a new Single, and a missing system id means no message.
     */
    override val shouldShowMessage get() = observeSystemName().flatMap {
        when (it) {
            is Optional.Some -> reservationPreChecksController.checkReserveButton(it.value)
            Optional.None -> Single.just(Optional.None)
        }
    }

    /**
     * Only the first accepted value is used; later clicks are ignored by this Single.
     */
    override val preActionAccepted: Single<Boolean> get() = acceptedIntent.firstOrError()

    override fun performAction(activityController: ActivityController, userInput: Unit) =
        activityController.reserveSelectedVehicle()

    private object SystemNameMapper : (ActivityState) -> Optional<String> {
        override fun invoke(activityState: ActivityState): Optional<String> {
            // Any state other than HubActivity, or a null inSystem, gives Optional.None.
            val systemId = (activityState as? ActivityState.HubActivity)?.inSystem?.systemId
            return systemId.optionalOf()
        }
    }
}
