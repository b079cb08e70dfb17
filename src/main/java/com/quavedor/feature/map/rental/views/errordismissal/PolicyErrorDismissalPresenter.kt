/*
 * Drives a screen where the user switches on dismissible policy errors before a rental is paused
 * or ended. Rental activity states and the view's switch toggles are merged and folded by
 * reduceToSwitchesStateResult into an ErrorDismissalStatus. Both the view reducer and the
 * continue-click handler read that one shared status. Continue clicks go through
 * continueWithDismissedErrors, which either reports undismissed errors or calls the activity
 * controller and emits ErrorDismissalActions. reduceViewState folds statuses, actions and
 * error-shown events into the ErrorDismissalState that is rendered on the main thread.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import app.activity.ActivityController
import app.activity.ActivityState
import switchlist.SwitchItem
import com.quavedor.common.model.SwitchTag
import com.quavedor.data.configuration.model.DismissibleError
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.rental.errordismissal.DismissedResult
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
) : MviBasePresenter<ErrorDismissalView, ErrorDismissalState>() {

    sealed class SwitchesState {
        data object NoErrorDismissal : SwitchesState()
        data object ChangingActivity : SwitchesState()
        data class ErrorDismissal(
            val policyDismissalType: PolicyDismissalType,
            val dismissibleErrors: List<DismissibleError>,
        ) : SwitchesState()

        data class SwitchChange(val switchTagChange: SwitchItem<SwitchTag>) : SwitchesState()

        companion object {
            /**
             * Both dismissal activity states carry their error list, and only the end state also
             * carries the checkout target. Pausing or ending states become ChangingActivity. Every
             * other activity becomes NoErrorDismissal, which closes an open dismissal in the
             * status reducer.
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
        // share() makes the scan run once for all subscribers. Without it, the view-state merge
        // and withLatestFrom would each run their own scan with separate accumulators, and the
        // switch states they see could diverge.
        val switchesStateResultStream: Observable<ErrorDismissalStatus> = mergedChanges
            .scan<ErrorDismissalStatus>(ErrorDismissalStatus.NoErrorDismissal, ::reduceToSwitchesStateResult)
            .share()

        val cancelAction = intent { it.cancelClicks }
            .flatMapCompletable { activityController.dismissRentalErrors() }

        // A click takes only the most recent status and ignores the status emissions themselves.
        // switchMap drops the action observable of an earlier click when a new click arrives.
        val switcheStateToViewActions = intent { it.rentalContinueClicks }
            .withLatestFrom(switchesStateResultStream) { _, state ->
                state
            }
            .switchMap {
                // Clicks while no dismissal is open produce nothing.
                if (it is ErrorDismissalStatus.ErrorDismissal) {
                    continueWithDismissedErrors(it)
                } else {
                    Observable.empty()
                }
            }

        // Reporting that the error was shown maps to DismissedResult, which clears the error in
        // the view state.
        val errorViewEvents = intent { it.errorShown }
            .map {
                DismissedResult
            }

        // The cancel stream emits no items. It is merged only so that dismissRentalErrors runs while the
        // view is bound.
        val viewStateStream = Observable.merge<Any>(
            switchesStateResultStream,
            errorViewEvents,
            switcheStateToViewActions,
            cancelAction.toObservable(),
        ).scan<ErrorDismissalState>(ErrorDismissalState.NoErrorDismissal, ::reduceViewState)

        subscribeViewState(viewStateStream.observeOnMainThread()) { view, viewState ->
            view.render(viewState)
        }
    }

    /**
     * For example, switches {A=true, B=false} give UndismissedErrors. Switches {A=true, B=true}
     * call the controller with [A, B]. all() is true on an empty map, so a dismissal with no
     * errors runs the action with an empty list.
     */
    private fun continueWithDismissedErrors(
        switchesStateResult: ErrorDismissalStatus.ErrorDismissal,
    ): Observable<out ErrorDismissalAction> {
        // The rental action only runs once every dismissible error has been switched on.
        val dismissalObservable = if (switchesStateResult.dismissibleErrorsState.values.all { it }) {
            val policyDismissals = switchesStateResult.dismissibleErrorsState.keys
                .map { switchTag ->
                    switchTag.toDismissibleError()
                }

            // The controller call's completion becomes ContinueRentalAction, preceded by
            // ExecutingRentalAction. An error becomes RentalActionFailed instead of ending the
            // stream, so the outer click stream stays alive.
            when (switchesStateResult.policyDismissalType) {
                PolicyDismissalType.RentalPause -> {
                    activityController.pauseWithDismissedErrors(policyDismissals)
                }

                is PolicyDismissalType.RentalEnd -> {
                    // Ending reuses the checkout target captured from the activity state, wrapped
                    // as an optional in a Single.
                    activityController.checkoutDismissingErrors(
                        Single.just(switchesStateResult.policyDismissalType.lastCheckoutTarget.asOptional()),
                        policyDismissals,
                    )
                }
            }
                .toSingleDefault<ErrorDismissalAction>(ErrorDismissalAction.ContinueRentalAction)
                .toObservable()
                .startWith(ErrorDismissalAction.ExecutingRentalAction)
                .onErrorResumeNext { th: Throwable ->
                    Observable.just(ErrorDismissalAction.RentalActionFailed(th))
                }
        } else {
            Observable.just(ErrorDismissalAction.UndismissedErrors)
        }

        return dismissalObservable
    }

    /**
     * Folds activity states and switch toggles into the current switch map plus the flag that
     * tells whether a rental action is executing.
     */
    private fun reduceToSwitchesStateResult(
        previousResult: ErrorDismissalStatus,
        action: SwitchesState,
    ): ErrorDismissalStatus =
        when (previousResult) {
            // Before a dismissal opens, only an ErrorDismissal action opens one, with its
            // executing flag set to false. Switch changes arriving earlier are dropped.
            ErrorDismissalStatus.NoErrorDismissal -> {
                when (action) {
                    is SwitchesState.ErrorDismissal -> {
                        ErrorDismissalStatus.ErrorDismissal(
                            action.policyDismissalType,
                            action.dismissibleErrors.toSwitchMap(),
                            false,
                        )
                    }

                    else -> {
                        previousResult
                    }
                }
            }

            is ErrorDismissalStatus.ErrorDismissal -> {
                when (action) {
                    is SwitchesState.ErrorDismissal -> {
                        // A repeated dismissal state goes to updateFromSwitches, with toSwitchMap
                        // as the conversion for its error list.
                        previousResult.updateFromSwitches(action) {
                            it.toSwitchMap()
                        }
                    }

                    is SwitchesState.SwitchChange -> {
                        // The toggled item's tag is turned back into a DismissibleError. Its
                        // switch key is then written with the checked flag, and adding a pair to a
                        // map replaces the value of an existing key.
                        val dismissibleError = DismissibleError.valueOf(action.switchTagChange.value.tag)
                        previousResult.copy(
                            dismissibleErrorsState = previousResult.dismissibleErrorsState + (dismissibleError.toSwitchTag() to action.switchTagChange.isChecked)
                        )
                    }

                    is SwitchesState.ChangingActivity -> {
                        // Pausing or ending keeps the switches but marks the action as executing.
                        previousResult.copy(executingRentalAction = true)
                    }

                    SwitchesState.NoErrorDismissal -> {
                        // Any other activity closes the dismissal and drops the switch map.
                        ErrorDismissalStatus.NoErrorDismissal
                    }
                }
            }
        }

    /**
     * result is Any because the merged stream mixes statuses, actions and DismissedResult.
     */
    private fun reduceViewState(
        previous: ErrorDismissalState,
        result: Any,
    ): ErrorDismissalState =
        when (previous) {
            // While no dismissal is shown, actions and error events are ignored until a status
            // opens one.
            ErrorDismissalState.NoErrorDismissal -> {
                when (result) {
                    is ErrorDismissalStatus.ErrorDismissal -> {
                        ErrorDismissalState.ErrorDismissal.fromErrorDismissal(result)
                    }

                    else -> previous
                }
            }

            is ErrorDismissalState.ErrorDismissal -> {
                when (result) {
                    is ErrorDismissalStatus.ErrorDismissal -> {
                        // Each status emission rebuilds the view state from the status.
                        ErrorDismissalState.ErrorDismissal.fromErrorDismissal(result)
                    }

                    ErrorDismissalStatus.NoErrorDismissal -> {
                        ErrorDismissalState.NoErrorDismissal
                    }

                    // The exception stays in the view state until the view reports it shown.
                    ErrorDismissalAction.UndismissedErrors -> {
                        previous.copy(error = SwitchTagException())
                    }

                    ErrorDismissalAction.ExecutingRentalAction -> {
                        previous.copy(executingRentalAction = true)
                    }

                    DismissedResult -> {
                        previous.copy(error = null)
                    }

                    // On completion, only the executing flag is cleared.
                    ErrorDismissalAction.ContinueRentalAction -> {
                        previous.copy(executingRentalAction = false)
                    }

                    is ErrorDismissalAction.RentalActionFailed -> {
                        // On failure, the throwable is stored and the executing flag is cleared,
                        // so the user can try again.
                        previous.copy(error = result.throwable, executingRentalAction = false)
                    }

                    else -> previous
                }
            }
        }
}
