/*
 * A custom layout that shows the rental policy-error dismissal panel and turns its button clicks
 * and switch toggles into action streams for its presenter. createPresenter resolves the injected
 * lazy presenter. render takes each state and either hides the panel or fills in the switch list,
 * the continue-button label and any error. Switch toggles reach the presenter through
 * policyErrorSwitchChange once the adapter is installed on attach, and a handled error is reported
 * through errorShown.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import activity.BindingMviLayout
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.model.SwitchTag
import app.binding2.PolicyErrorDismissalBinding
import javax.inject.Provider
import ui.DialogBuilder
import app.extensions.findActivity
import extensions.isActive
import app.extensions.viewGroupBinding
import io.reactivex.Observable
import recycler.requireAdapter
import app.rental.errordismissal.SwitchTagException
import app.di.StringResources
import io.reactivex.subjects.PublishSubject
import switchlist.SwitchItem
import tags.ProblemTagsAdapter
import com.jakewharton.rxbinding2.view.RxView
import kotlin.properties.Delegates

class PolicyErrorDismissalViewGroup(context: Context, attrs: AttributeSet) :
    BindingMviLayout<ErrorDismissalView, PolicyErrorDismissalPresenter, PolicyErrorDismissalBinding>(
        context,
        attrs
    ), ErrorDismissalView, ErrorHandler {

    /**
     * Must be assigned before createPresenter runs, or reading this lateinit property throws.
     */
    lateinit var presenter: dagger.Lazy<PolicyErrorDismissalPresenter>
    override val binding: PolicyErrorDismissalBinding by viewGroupBinding(
        PolicyErrorDismissalBinding::inflate
    )

    /**
     * Each read builds a new click stream on closeButton and maps every click to the single
     * CancelClick object.
     */
    override val cancelClicks: Observable<ErrorDismissalAction.CancelClick>
        get() = RxView.clicks(binding.closeButton)
            .map {
                ErrorDismissalAction.CancelClick
            }

    override fun getMvpView(): PolicyErrorDismissalViewGroup {
        return this
    }

    override fun createPresenter(): PolicyErrorDismissalPresenter {
        return presenter.get()
    }

    override val rentalContinueClicks: Observable<ErrorDismissalAction.ContinueRentalAction> get() {
        return RxView.clicks(binding.rentalContinueButton)
            .map { ErrorDismissalAction.ContinueRentalAction }
    }

    /**
     * Emits once for each render whose state carries a non-null error, after that error has been
     * handled.
     */
    override val errorShown: PublishSubject<ErrorDismissalAction.ErrorShown> = PublishSubject.create()

    // Setting a new dialog dismisses the one shown before.
    private var errorDialog: Dialog? by Delegates.observable<Dialog?>(null) { _, old, _ ->
        old?.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new adapter is set on every attach, and renderDismissal relies on it being present.
        // The callback's map argument is ignored, so only the toggled item is forwarded.
        binding.dismissiblePolicyErrors.adapter =
            ProblemTagsAdapter { _: Map<SwitchTag, Boolean>, switchTagState: SwitchItem<SwitchTag> ->
                emitSwitchChange(switchTagState)
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        errorDialog?.dismiss()
    }

    override fun render(viewState: ErrorDismissalState) {
        when (viewState) {
            ErrorDismissalState.NoErrorDismissal -> visibility = View.GONE
            is ErrorDismissalState.ErrorDismissal -> if (viewState.executingRentalAction) visibility = View.GONE else {
                renderDismissal(viewState)
                visibility = View.VISIBLE
            }
        }
    }

    private fun emitSwitchChange(switchTagState: SwitchItem<SwitchTag>) {
        policyErrorSwitchChange.onNext(
            ErrorDismissalAction.PolicyErrorSwitch(
                switchTagState
            )
        )
    }

    override val policyErrorSwitchChange: PublishSubject<ErrorDismissalAction.PolicyErrorSwitch> =
        PublishSubject.create()

    private fun renderDismissal(modal: ErrorDismissalState.ErrorDismissal) {
        binding.dismissiblePolicyErrors.requireAdapter<ProblemTagsAdapter>()
            .setSelectedTags(modal.dismissibleErrorsState)
        // This when is exhaustive over PolicyDismissalType, so adding a new type requires a new
        // branch here.
        binding.rentalContinueButton.text = when (modal.policyDismissalType) {
            PolicyDismissalType.RentalPause ->
                context.getString(StringResources.map__vehicle_pane__button__pause_rental)
            is PolicyDismissalType.RentalEnd ->
                context.getString(StringResources.map__vehicle_pane__button__end_rental)
        }
        modal.error?.let { e ->
            handleError(e)
            // Every render carrying the same error handles it again and emits again.
            errorShown.onNext(ErrorDismissalAction.ErrorShown)
        }
    }

    private fun handleError(e: Throwable) {
        // Only SwitchTagException opens the alert dialog; every other error goes to showError from
        // ErrorHandler.
        if (e is SwitchTagException) {
            showErrorDialog()
        } else {
            showError(e)
        }
    }

    private fun showErrorDialog() {
        val title = context.getString(StringResources.policy_error_dismissal__error__title)
        val message = context.getString(StringResources.policy_error_dismissal__error__message)
        // When the activity is not active, errorDialog is set to null. Through the observable
        // delegate, that still dismisses any dialog shown before.
        errorDialog = if (isActive(findActivity())) {
            DialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .apply { setPositiveButton(StringResources.ui_alert_action__ok, null) }
                .show()
        } else null
    }
}
