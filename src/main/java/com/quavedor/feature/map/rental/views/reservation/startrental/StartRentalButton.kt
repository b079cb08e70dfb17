/*
 * A button that starts a reserved rental. It supplies the confirmation strings and creates its
 * presenter lazily. It shows action errors through renderUiError. It gathers start input through
 * the collector, handing it the current reservation's system ID.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental

import android.content.Context
import android.util.AttributeSet
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import javax.inject.Provider
import io.reactivex.Maybe
import app.di.StringResources

class StartRentalButton(context: Context, attrs: AttributeSet?) :
    RentalActionButton<StartRentalUserInput>(context, attrs),
    ErrorHandler {

    /**
     * All three injected fields must be set before createPresenter or userInputs runs, because
     * reading an unset lateinit property throws.
     */
    lateinit var presenter: dagger.Lazy<StartRentalPresenter>
    lateinit var startRentalUserInputCollector: StartRentalUserInputCollector
    lateinit var activeReservationSystemProvider: ActiveReservationSystemProvider

    override val confirmationTitleRes = StringResources.confirmation__start_rental_optional__title
    override val messageRes = StringResources.confirmation__start_rental_optional__message
    override val confirmRes = StringResources.confirmation__start_rental_optional__confirm

    override fun createPresenter(): StartRentalPresenter =
        presenter.get()

    override fun showError(rentalActionError: Throwable): com.quavedor.common.error.DismissTarget {
        return renderUiError(rentalActionError)
    }

    override fun userInputs(): Maybe<StartRentalUserInput> =
        startRentalUserInputCollector.collectUserInput(
            context
        ) {
            // The collector calls this only after the rider count is chosen, so the system ID
            // reflects the activity at that moment.
            activeReservationSystemProvider.currentSystemName()
        }
}
