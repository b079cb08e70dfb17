package com.quavedor.feature.map.rental.views.errordismissal

import app.activity.ActivityController
import app.activity.ActivityState
import change.ValueChange
import com.quavedor.common.model.SwitchTag
import com.quavedor.data.configuration.model.DismissibleError
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.rental.errordismissal.DismissedResult
import result.Result
import app.rental.errordismissal.SwitchTagException
import dismissal.toDismissibleError
import dismissal.toSwitchMap
import dismissal.toSwitchTag
import app.extensions.asOptional
import app.extensions.observeOnMainThread
import io.reactivex.Observable
import io.reactivex.Single

class PolicyErrorDismissalPresenter(
    private val activityController: ActivityController,
) : MviBasePresenter<ErrorDismissalView, PolicyErrorDismissalViewState>() {

    sealed class SwitchesState {
        data object NoErrorDismissal : SwitchesState()
        data object ChangingActivity : SwitchesState()
        data class ErrorDismissal(
            val policyDismissalType: PolicyDismissalType,
            val dismissibleErrorsState: List<DismissibleError>,
        ) : SwitchesState()

        data class SwitchChange(val switchTagChange: ValueChange<SwitchTag>) : SwitchesState()

        companion object {
            /**
             * Pausing and ending states map to ChangingActivity, and every unlisted activity maps
             * to NoErrorDismissal.
             */
            fun fromActivity(activity: ActivityState) = when (activity) {
                is ActivityState.RentalActivity.PausedPolicyErrorDismissal -> {
                    ErrorDismissal(PolicyDismissalType.RentalPause, activity.list)
                }

                is ActivityState.RentalActivity.RentalEndPolicyErrorDismissal -> {
                    ErrorDismissal(
                        PolicyDismissalType.RentalEnd(activity.lastCheckoutTarget),
                        activity.list,
                    )
                }

                is ActivityState.RentalActivity.PausingRental, is ActivityState.RentalActivity.EndingRental -> {
                    ChangingActivity
                }

                else -> {
                    NoErrorDismissal
                }
            }
        }
    }


    override fun bindIntents() {
        val switchChanges: Observable<SwitchesState> = intent { it.policyErrorSwitchChange }
            .map { SwitchesState.SwitchChange(it.switchTagChange) }
        val activityStateChanges = activityController.activityStream.map {
            SwitchesState.fromActivity(it)
        }
        val mergedChanges = Observable.merge(switchChanges, activityStateChanges)
        // Both the continue-click lookup and the view-state merge read this stream, so share()
        // keeps them on one scan and one activity subscription. The seed is emitted on
        // subscription, so withLatestFrom always has a value.
        val switchesStateResultStream: Observable<SwitchesStateResult> = mergedChanges
            .scan<SwitchesStateResult>(SwitchesStateResult.InactiveErrorDismissal, ::reduceToSwitchesStateResult)
            .share()

        val cancelAction = intent { it.cancelClicks }
            .flatMapCompletable { activityController.resumeRental() }

        val switcheStateToViewActions = intent { it.rentalContinueClicks }
            .withLatestFrom(switchesStateResultStream) { _, state ->
                state
            }
            .switchMap {
                if (it is SwitchesStateResult.ActiveErrorDismissal) {
                    continueWithDismissedErrors(it)
                } else {
                    Observable.empty()
                }
            }

        val errorViewEvents = intent { it.errorShown }
            .map {
                DismissedResult
            }

        // The cancel stream emits no items. It is merged only so that resumeRental runs while the
        // view is bound.
        val viewStateStream = Observable.merge<Result>(
            switchesStateResultStream,
            errorViewEvents,
            switcheStateToViewActions,
            cancelAction.toObservable(),
        ).scan<PolicyErrorDismissalViewState>(PolicyErrorDismissalViewState.NoErrorDismissal, ::reduceViewState)

        // Rendering happens on the main thread regardless of which stream emitted.
        subscribeViewState(viewStateStream.observeOnMainThread()) { view, viewState ->
            view.render(viewState)
        }
    }

    private fun continueWithDismissedErrors(
        switchesStateResult: SwitchesStateResult.ActiveErrorDismissal,
    ): Observable<out ErrorDismissalAction> {
        // The rental action only runs once every dismissible error has been switched on.
        val dismissalObservable = if (switchesStateResult.dismissibleErrorsState.values.all { it }) {
            val policyDismissals = switchesStateResult.dismissibleErrorsState.keys
                .map { switchTag ->
                    switchTag.toDismissibleError()
                }

            // ExecutingRentalAction is emitted before the controller call, and
            // ContinueRentalAction is emitted once it completes. A failure becomes
            // RentalActionFailed, so it never errors the outer view-state stream.
            when (switchesStateResult.policyDismissalType) {
                PolicyDismissalType.RentalPause -> {
                    activityController.pauseWithDismissedErrors(policyDismissals)
                }

                is PolicyDismissalType.RentalEnd -> {
                    activityController.checkoutDismissingErrors(
                        confirmedCheckoutCapable = Single.just(switchesStateResult.policyDismissalType.lastCheckoutTarget.asOptional()),
                        dismissibleErrors = policyDismissals,
                    )
                }
            }
                .toSingleDefault<ErrorDismissalAction>(ErrorDismissalAction.ContinueRentalAction)
                .toObservable()
                .startWith(ErrorDismissalAction.ExecutingRentalAction)
                .onErrorResumeNext { th ->
                    Observable.just(ErrorDismissalAction.RentalActionFailed(th))
                }
        } else {
            // No controller call is made; the view gets a SwitchTagException instead.
            Observable.just(ErrorDismissalAction.UndismissedErrors)
        }

        return dismissalObservable
    }

    private fun reduceToSwitchesStateResult(
        previousResult: SwitchesStateResult,
        action: SwitchesState,
    ): SwitchesStateResult =
        when (previousResult) {
            // Until an error-dismissal activity arrives, switch changes and activity transitions
            // are ignored.
            SwitchesStateResult.InactiveErrorDismissal -> {
                when (action) {
                    is SwitchesState.ErrorDismissal -> {
                        SwitchesStateResult.ActiveErrorDismissal(
                            action.policyDismissalType,
                            action.dismissibleErrorsState.toSwitchMap(),
                            false,
                        )
                    }

                    else -> {
                        previousResult
                    }
                }
            }

            is SwitchesStateResult.ActiveErrorDismissal -> {
                when (action) {
                    is SwitchesState.ErrorDismissal -> {
                        previousResult.updateFromSwitches(action) {
                            it.toSwitchMap()
                        }
                    }

                    is SwitchesState.SwitchChange -> {
                        // The switch tag must be the exact name of a DismissibleError constant.
                        // Otherwise valueOf throws and the shared stream terminates.
                        val dismissibleError = DismissibleError.valueOf(action.switchTagChange.item.tag)
                        // Adding a pair to the map replaces the entry for that switch tag, so
                        // toggling the same switch again overwrites rather than duplicates.
                        previousResult.copy(
                            dismissibleErrorsState = previousResult.dismissibleErrorsState + (dismissibleError.toSwitchTag() to action.switchTagChange.isChecked)
                        )
                    }

                    is SwitchesState.ChangingActivity -> {
                        // Pausing or ending keeps the current switches and only marks the action
                        // as executing.
                        previousResult.copy(executingRentalAction = true)
                    }

                    // Any other activity drops all switch state, so a later dismissal starts with
                    // fresh switches.
                    SwitchesState.NoErrorDismissal -> {
                        SwitchesStateResult.InactiveErrorDismissal
                    }
                }
            }
        }

    private fun reduceViewState(
        previous: PolicyErrorDismissalViewState,
        result: Result,
    ): PolicyErrorDismissalViewState =
        when (previous) {
            // While nothing is shown, actions, errors and error-shown events are dropped. Only an
            // active switch state opens the view.
            PolicyErrorDismissalViewState.NoErrorDismissal -> {
                when (result) {
                    is SwitchesStateResult.ActiveErrorDismissal -> {
                        PolicyErrorDismissalViewState.ErrorDismissal.fromStatus(result)
                    }

                    else -> previous
                }
            }

            is PolicyErrorDismissalViewState.ErrorDismissal -> {
                when (result) {
                    is SwitchesStateResult.ActiveErrorDismissal -> {
                        PolicyErrorDismissalViewState.ErrorDismissal.fromStatus(result)
                    }

                    SwitchesStateResult.InactiveErrorDismissal -> {
                        PolicyErrorDismissalViewState.NoErrorDismissal
                    }

                    ErrorDismissalAction.UndismissedErrors -> {
                        previous.copy(error = SwitchTagException())
                    }

                    ErrorDismissalAction.ExecutingRentalAction -> {
                        previous.copy(executingRentalAction = true)
                    }

                    // errorShown clears the error, so each error is rendered once.
                    DismissedResult -> {
                        previous.copy(error = null)
                    }

                    ErrorDismissalAction.ContinueRentalAction -> {
                        previous.copy(executingRentalAction = false)
                    }

                    is ErrorDismissalAction.RentalActionFailed -> {
                        previous.copy(error = result.throwable)
                    }
                }
            }
        }
}
