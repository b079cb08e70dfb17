package com.quavedor.feature.map.rental.views.rental

import android.content.Context
import android.util.AttributeSet
import com.quavedor.common.error.DismissTarget
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import io.reactivex.Maybe
import app.di.StringResources

/**
 * An abstract [RentalActionButton] that provides the title, message and confirm text
 * for the optional end rental confirmation and hands rental action errors to [ErrorHandler].
 */
abstract class EndRentalConfirmationView(
    context: Context, attrs: AttributeSet?
) : RentalActionButton<Unit>(context, attrs), ErrorHandler {

    /**
     * All three texts use the optional end-rental confirmation strings, so every subclass shows
     * the same dialog copy.
     */
    override val confirmationTitleRes: Int = StringResources.confirmation__end_rental_optional__title
    override val messageRes: Int = StringResources.confirmation__end_rental_optional__message
    override val confirmRes: Int = StringResources.confirmation__end_rental_optional__confirm

    /**
     * Rental action failures go to this view's own ErrorHandler rather than propagating.
     */
    override fun showError(rentalActionError: Throwable): DismissTarget {
        return renderUiError(rentalActionError)
    }

    /**
     * No input is collected before ending the rental, so the action proceeds with a single Unit as
     * soon as it is confirmed.
     */
    override fun userInputs(): Maybe<Unit> = Maybe.just(Unit)
}
