/*
 * A view button that cancels the current reservation: it gives the rental-action base class the
 * cancel confirmation strings, a lazily built presenter, an error renderer and a user input that
 * needs no collecting.
 */
package com.quavedor.feature.map.rental.views.reservation.cancel

import android.content.Context
import android.util.AttributeSet
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import javax.inject.Inject
import app.di.StringResources
import io.reactivex.Maybe

class CancelReservationButton(context: Context, attrs: AttributeSet?) :
    RentalActionButton<Unit>(context, attrs), ErrorHandler {

    @Inject
    lateinit var presenter: dagger.Lazy<CancelReservationPresenter>

    override val confirmationTitleRes = StringResources.confirmation__cancel_reservation_optional__title
    override val messageRes = StringResources.confirmation__cancel_reservation_optional__message
    override val confirmRes = StringResources.confirmation__cancel_reservation_optional__confirm

    override fun createPresenter(): CancelReservationPresenter = presenter.get()

    override fun showError(rentalActionError: Throwable): com.quavedor.common.error.DismissTarget {
        return renderUiError(rentalActionError)
    }

    /**
     * Emits Unit at once and completes, so cancelling never waits on input from the user.
     */
    override fun userInputs(): Maybe<Unit> = Maybe.just(Unit)
}
