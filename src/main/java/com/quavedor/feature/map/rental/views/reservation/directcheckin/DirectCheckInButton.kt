/*
 * A view button that starts a rental directly. It collects a StartRentalUserInput through the
 * injected collector and gives the rental-action base class the start-rental confirmation strings
 * and a lazily built presenter. Failures are rendered on the vehicle panel rather than through a
 * returned dismiss target.
 */
package com.quavedor.feature.map.rental.views.reservation.directcheckin

import android.content.Context
import android.util.AttributeSet
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalUserInputCollector
import javax.inject.Inject
import app.di.StringResources
import io.reactivex.Maybe
import app.rental.di.renderErrorOnVehiclePanelWorkaround

class DirectCheckInButton(context: Context, attrs: AttributeSet) :
    RentalActionButton<StartRentalUserInput>(context, attrs), ErrorHandler {

    /**
     * Returns the button itself as the MVP view.
     */
    override fun getMvpView(): DirectCheckInButton = this

    @Inject
    lateinit var presenter: dagger.Lazy<DirectCheckInPresenter>

    @Inject
    lateinit var startRentalUserInputCollector: StartRentalUserInputCollector

    @Inject
    lateinit var currentSelectionSystemProvider: CurrentSelectionSystemProvider

    override fun userInputs(): Maybe<StartRentalUserInput> {
        // The system name is passed as a lambda, so it is read from the controller's current state
        // only when the collector invokes it, not when userInputs is called.
        return startRentalUserInputCollector.collectUserInput(context) {
            currentSelectionSystemProvider.getSelectedSystemName()
        }
    }

    override fun createPresenter(): DirectCheckInPresenter = presenter.get()

    override val confirmationTitleRes = StringResources.confirmation__start_rental_optional__title
    override val messageRes = StringResources.confirmation__start_rental_optional__message
    override val confirmRes = StringResources.confirmation__start_rental_optional__confirm

    override fun showError(rentalActionError: Throwable): com.quavedor.common.error.DismissTarget {
        renderErrorOnVehiclePanelWorkaround(this, rentalActionError)
        // The error has already been rendered on the line above, so NoOp is the dismiss target
        // given back to the caller.
        return com.quavedor.common.error.DismissTarget.NoOp
    }
}
