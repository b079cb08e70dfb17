/*
 * A rental action button for resuming a rental. It shows the optional resume confirmation title,
 * message and confirm strings, supplies no user input beyond Unit, and sends action errors to the
 * shared UI error rendering.
 */
package com.quavedor.feature.map.rental.views.pause.resumerental

import android.content.Context
import android.util.AttributeSet
import app.di.StringResources
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Provider

internal class ResumeRentalButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RentalActionButton<Unit>(context, attrs), ErrorHandler {

    @Inject
    lateinit var presenter: dagger.Lazy<ResumeRentalInteractor>

    override val confirmationTitleRes: Int = StringResources.confirmation__resume_rental_optional__title

    override val messageRes: Int = StringResources.confirmation__resume_rental_optional__message

    override val confirmRes: Int = StringResources.confirmation__resume_rental_optional__confirm

    override fun createPresenter(): ResumeRentalInteractor {
        return presenter.get()
    }

    /**
     * Errors from the action are rendered through renderUiError, and its DismissTarget is handed
     * back to the caller.
     */
    override fun showError(rentalActionError: Throwable): com.quavedor.common.error.DismissTarget {
        return renderUiError(rentalActionError)
    }

    /**
     * Resuming needs no input, so a single Unit is always emitted.
     */
    override fun userInputs(): Maybe<Unit> {
        return Maybe.just(Unit)
    }
}
