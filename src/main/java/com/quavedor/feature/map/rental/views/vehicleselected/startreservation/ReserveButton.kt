/*
 * Reserve button view that draws the rental action view state and reports user actions through
 * subjects. The presenter feeds `dispatch`, which sends errors to the vehicle panel, shows an
 * alert for a pre-action message, and swaps the button for a progress indicator while the
 * pre-action runs. Each click makes the button unclickable, and `dispatch` makes it clickable
 * again once the state allows. Only one alert is kept: assigning a new one dismisses the old, and
 * detaching dismisses the current one.
 */
package com.quavedor.feature.map.rental.views.vehicleselected.startreservation

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonV
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonViewState
import com.quavedor.feature.map.rental.views.rentalactionbutton.UserInputResult
import activity.BindingMviLayout
import dagger.Lazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.rental.di.ReservationDialogPresenter
import app.rental.di.renderErrorOnVehiclePanelWorkaround
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.extensions.viewGroupBinding
import app.binding2.ButtonReserveBinding
import app.di.StringResources
import io.reactivex.subjects.PublishSubject

/**
 * Reserve button implementing [RentalActionButtonV].
 */
class ReserveButton(
    context: Context,
    attrs: AttributeSet
) : BindingMviLayout<RentalActionButtonV<Unit>, ReservationDialogPresenter,
    ButtonReserveBinding>(context, attrs),
    RentalActionButtonV<Unit>,
    ErrorHandler {

    lateinit var presenter: Lazy<ReservationDialogPresenter>

    override val binding by viewGroupBinding(ButtonReserveInflater)

    override val userInput = PublishSubject.create<UserInputResult<Unit>>()

    override val clicks by lazy { ReserveButtonClicks(this).invoke() }

    /**
     * The delegate dismisses the previous dialog on every assignment, so a second alert replaces
     * the first instead of stacking.
     */
    private var unusedSystemDialog: Dialog? by DismissingDialogProperty()

    override val errorDialogDismiss: PublishSubject<Unit> = PublishSubject.create()

    override val acceptedClicks: PublishSubject<Boolean> = PublishSubject.create()

    private fun showPanelError(e: Throwable) = renderErrorOnVehiclePanelWorkaround(this, e)

    private fun showAlert(content: DialogContent) {
        // Pressing OK emits true on `acceptedClicks`, and a cancel (back or outside tap) emits
        // false. The OK button dismisses the dialog without cancelling it, so each dialog emits at
        // most one of these.
        unusedSystemDialog = MaterialAlertDialogBuilder(context)
            .setTitle(content.title)
            .setMessage(content.message)
            .setPositiveButton(StringResources.ui_alert_action__ok) { _, _ -> acceptedClicks.onNext(true) }
            .setOnCancelListener { acceptedClicks.onNext(false) }
            .show()
    }

    override fun dispatch(viewState: RentalActionButtonViewState) {
        // An error and a message can both appear in the same state; both are handled in one pass.
        viewState.rentalActionError?.let { showPanelError(it) }
        viewState.preActionMessage?.let { showAlert(it) }

        // Re-enable the button once the action finished or nothing is pending
        if (viewState.rentalActionFinished
            || !viewState.isExecutingPreAction && !viewState.waitingForUserInput && viewState.preActionMessage == null) {
            // `&&` binds tighter than `||`, so a finished action alone re-enables the button.
            // Otherwise all three must hold. For example, executing=false, waiting=false and
            // message=null re-enables it, but a pending message keeps it disabled until a later
            // state clears it.
            binding.reserveButton.isClickable = true
        }

        if (viewState.waitingForUserInput) {
            // No input is gathered here: every state that is waiting for input at once answers
            // with `Unit` as the collected data.
            userInput.onNext(UserInputResult.CollectedData(Unit))
        }
        if (viewState.isExecutingPreAction) {
            // INVISIBLE keeps the button's space in the layout, so the progress indicator takes
            // its place without shifting the views around it.
            binding.reserveButton.visibility = View.INVISIBLE
            binding.progressIndicator.visibility = View.VISIBLE
        } else {
            binding.reserveButton.visibility = View.VISIBLE
            binding.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * `presenter` must be injected before the framework calls this, or the lateinit access throws.
     * `get()` builds the presenter only when it is first needed.
     */
    override fun createPresenter(): ReservationDialogPresenter = presenter.get()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes any alert still shown, so it does not outlive the view's window.
        unusedSystemDialog?.dismiss()
    }

    private class DismissingDialogProperty: ObservableProperty<Dialog?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Dialog?, newValue: Dialog?) {
            oldValue?.dismiss()
        }
    }
}
