/*
 * Provides the button side of the rental action flow: clicks, input collection and feedback for
 * the presenter's view states. Each click disables the button. dispatch shows or hides the error,
 * starts or stops collecting input from userInputs, and re-enables the button once the action is
 * finished. Collected input reaches the presenter through userInput, and subclasses supply both
 * the input source and the error display.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import activity.MviMaterialButton
import com.quavedor.feature.map.rental.views.rentalactionbutton.UserInputResult.Canceled
import com.quavedor.feature.map.rental.views.rentalactionbutton.UserInputResult.CollectedData
import app.feedback.ErrorSnackbarDisplay
import app.feedback.SnackbarPresenter
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates

abstract class RentalActionButtonView<T>(context: Context, attrs: AttributeSet?) : MviMaterialButton<RentalActionButtonV<T>, RentalActionButtonPresenter<T>>(context, attrs), RentalActionButtonV<T>, ErrorSnackbarDisplay {

    /**
     * A PublishSubject holds no values, so a result emitted while the presenter has no
     * subscription is lost.
     */
    override val userInput: PublishSubject<UserInputResult<T>> = PublishSubject.create()

    // disposes the previous subscription whenever a new one is assigned
    private var collectingUserInputDisposable by Delegates.observable(Disposables.empty()) { _, oldValue, _ ->
        oldValue.dispose()
    }

    private val messageDisplayer = SnackbarPresenter()

    // abstract function must be implemented by children classes to
    // illustrate rental button error
    protected abstract fun showError(error: Throwable): Any

    /**
     * A success becomes CollectedData; completing empty becomes Canceled.
     */
    protected abstract fun userInputs(): Maybe<T>

    override fun getMvpView(): RentalActionButtonV<T> = this

    /**
     * Each click turns clickability off; only a state with rentalActionFinished turns it back on.
     */
    override val clicks: Observable<Unit>
        get() = clicks().doOnNext { isClickable = false }

    override fun dispatch(viewState: RentalActionButtonViewState) {
        // check if RentalButton should display error
        val error = viewState.rentalActionError
        if (error == null) {
            hideMessage()
        } else {
            showError(error)
        }

        if (viewState.waitingForUserInput) {
            // Assigning through the observable delegate disposes any earlier collection, so only
            // the latest wait can emit.
            collectingUserInputDisposable = userInputs()
                .map<UserInputResult<T>> { CollectedData(it) }
                .toSingle(Canceled)
                .subscribe(userInput::onNext)
        } else {
            // Stops a pending collection once the state no longer waits, so a late result is not
            // sent.
            collectingUserInputDisposable.dispose()
        }

        if (viewState.rentalActionFinished) {
            isClickable = true
        }
    }

    override fun showError(view: View, message: String, botttomMargin: ((Snackbar) -> Unit)?) = messageDisplayer.showError(view, message, botttomMargin)

    override fun showError(view: View, messageRes: Int, botttomMargin: ((Snackbar) -> Unit)?) = messageDisplayer.showError(view, messageRes, botttomMargin)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases any pending input collection when the view leaves the window.
        collectingUserInputDisposable.dispose()
    }

    // called by dispatch when there is no error to show.
    open fun hideMessage() = messageDisplayer.dismiss()
}
