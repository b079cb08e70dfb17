/*
 * A button that asks to pause the rental. It takes its PauseRentalAction presenter from an
 * injected Lazy, gives Unit as its only user input, and supplies the pause confirmation strings.
 * Action errors go to renderUiError.
 */
package com.quavedor.feature.map.rental.views.rental.pauserental

import android.content.Context
import android.util.AttributeSet
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import app.di.StringResources
import dagger.Lazy
import io.reactivex.Maybe

class PauseRentalButton
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RentalActionButton<Unit>(
    context,
    attrs
),
    ErrorHandler {

    lateinit var presenter: Lazy<PauseRentalAction>

    override fun createPresenter(): PauseRentalAction {
        return presenter.get()
    }

    override fun showError(rentalActionError: Throwable): com.quavedor.common.error.DismissTarget {
        return renderUiError(rentalActionError)
    }

    // Emits Unit at once, since pausing needs nothing from the user beyond the tap.
    override fun userInputs(): Maybe<Unit> {
        return Maybe.just(Unit)
    }

    /**
     * Returns the string resource for the title of the dialog that will be shown to the user when the button is clicked.
     */
    override val confirmationTitleRes: Int = StringResources.confirmation__pause_rental_optional__title

    // If both this message and the title resolve to empty strings, the base button emits the click
    // with no dialog.
    override val messageRes: Int = StringResources.confirmation__pause_rental_optional__message

    override val confirmRes: Int = StringResources.confirmation__pause_rental_optional__confirm
}
