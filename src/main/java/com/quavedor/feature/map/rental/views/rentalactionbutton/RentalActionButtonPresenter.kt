/*
 * Drives a rental action button through a single reactive flow: a click, an optional confirmation
 * message, user input, then the action itself. Each click starts a new stream of PartialChange
 * events and replaces any stream still running. reduceState folds these events into
 * RentalActionButtonViewState, which reaches the view on the main thread. Subclasses supply
 * performAction. They may also supply shouldShowMessage and preActionAccepted, and the second is
 * required whenever the first yields a message.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

import app.activity.ActivityController
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.ActionFinished
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.CleanProgressAndError
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.HidePreActionMessage
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.PreActionInProgress
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.RentalButtonError
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.ShowPreActionMessage
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter.PartialChange.WaitingForUserInput
import com.quavedor.feature.map.rental.views.rentalactionbutton.UserInputResult.Canceled
import com.quavedor.feature.map.rental.views.rentalactionbutton.UserInputResult.CollectedData
import app.extensions.Optional
import com.quavedor.feature.map.rental.views.rental.withPolicyErrorMessages
import app.extensions.timerOrDefault
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import presenter.BasePresenter
import io.reactivex.rxkotlin.Observables

abstract class RentalActionButtonPresenter<T>(protected val activityController: ActivityController) : BasePresenter<RentalActionButtonV<T>, RentalActionButtonViewState>() {

    /**
     * A hot, shared view input stream; values emitted while no input wait is subscribed are not
     * replayed.
     */
    private lateinit var userInputIntent: Observable<UserInputResult<T>>

    /**
     * Null skips the message check entirely; an empty Optional checks and then goes straight to
     * input; a present DialogContent shows the message first.
     */
    open val shouldShowMessage: Single<Optional<DialogContent>>?
        get() = null

    /**
     * Consulted after a message is shown: true continues to user input, false ends the flow once
     * the message is hidden.
     */
    open val preActionAccepted: Single<Boolean>?
        get() = null

    /**
     * Runs with the collected input; completion yields ActionFinished, and an error goes through
     * handleRentalActionError.
     */
    abstract fun performAction(activityController: ActivityController, data: T): Completable

    open fun handleRentalActionError(throwable: Throwable): Observable<PartialChange> {
        // Emits the error state first and CleanProgressAndError second, so the error field is set
        // and then cleared by the next reduced state.
        return Observable.just(RentalButtonError(throwable.withPolicyErrorMessages()), CleanProgressAndError)
    }

    sealed class PartialChange {
        data object WaitingForUserInput : PartialChange()
        data class ShowPreActionMessage(val dialogContent: DialogContent) : PartialChange()
        data object PreActionInProgress : PartialChange()
        data object HidePreActionMessage : PartialChange()
        data object ActionFinished : PartialChange()
        data object CleanProgressAndError : PartialChange()
        data class RentalButtonError(val throwable: Throwable) : PartialChange()
    }

    override fun bindIntents() {
        // autoConnect subscribes to the view input at the first input wait and keeps that one
        // connection for every later wait.
        userInputIntent = intent { it.userInput }.publish().autoConnect()

        // show preaction message or perform action when button is clicked
        val partialChanges = intent { it.clicks }
            .switchMap {
                // switchMap disposes the previous click's flow, including any pending input wait,
                // when a new click arrives.
                createShowMessageStream()
            }

        // Example without a message: WaitingForUserInput, then CleanProgressAndError and
        // ActionFinished, leave waitingForUserInput false and rentalActionFinished true;
        // distinctUntilChanged drops states equal to the previous one.
        val viewStates = partialChanges
            .scan(RentalActionButtonViewState(), ::reduceState)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(viewStates) { view, viewState -> view.dispatch(viewState) }
    }

    private fun createShowMessageStream(): Observable<PartialChange> {
        val shouldShowMessage = this.shouldShowMessage

        // Preaction does not have a message, there is no need to check something
        if (shouldShowMessage == null) {
            // On this path no PreActionInProgress is emitted, and errors are handled only inside
            // the input flow.
            return createUserInputActions()
        }

        return shouldShowMessage
            .flatMapObservable { shouldShowMessageOptional ->
                shouldShowMessageOptional.getOrNull()?.let {
                    // showPreActionMessage runs inside this mapper, so an exception it throws,
                    // such as the requireNotNull failure, reaches the onErrorResumeNext below.
                    showPreActionMessage(it) // If there is a screen to show, do it.
                } ?: createUserInputActions()
            }
            .onErrorResumeNext({ throwable: Throwable -> handleRentalActionError(throwable) })
            .startWith(PreActionInProgress) // Show progress until we decide what we have to do.
    }

    private fun createUserInputActions(): Observable<PartialChange> {
        // startWith emits WaitingForUserInput before firstElement subscribes, and the view starts
        // collecting only when it receives that state; one input is taken, then the wait
        // completes.
        return userInputIntent
            .firstElement()
            .flatMapObservable { inputResult ->
                when (inputResult) {
                    // Cancelling skips performAction and marks the action finished.
                    Canceled -> Observable.just<PartialChange>(ActionFinished)
                    is CollectedData<T> -> performAction(activityController, inputResult.data)
                        .andThen(Observable.just<PartialChange>(ActionFinished))
                        .startWith(CleanProgressAndError)
                        .onErrorResumeNext({ throwable: Throwable -> handleRentalActionError(throwable) })
                }
            }
            .startWith(WaitingForUserInput)
    }

    /**
     * WaitingForUserInput sets rentalActionFinished back to false, so each new input wait starts
     * from an unfinished state.
     */
    private fun reduceState(viewState: RentalActionButtonViewState, partialChange: PartialChange): RentalActionButtonViewState = when (partialChange) {
        is RentalButtonError -> viewState.copy(
            rentalActionFinished = true,
            rentalActionError = partialChange.throwable
        )
        PreActionInProgress -> viewState.copy(isExecutingPreAction = true)
        HidePreActionMessage -> viewState.copy(preActionMessage = null)
        CleanProgressAndError -> viewState.copy(
            isExecutingPreAction = false,
            waitingForUserInput = false,
            rentalActionError = null
        )
        // A true rentalActionFinished is what lets the view make the button clickable again.
        ActionFinished -> viewState.copy(
            waitingForUserInput = false,
            rentalActionFinished = true
        )
        WaitingForUserInput -> viewState.copy(
            waitingForUserInput = true,
            isExecutingPreAction = false,
            rentalActionFinished = false
        )
        is ShowPreActionMessage -> viewState.copy(
            isExecutingPreAction = false,
            preActionMessage = partialChange.dialogContent
        )
    }

    // If shouldShowMessage stream has been overridden, children should provide the decider too, as mustn't be null.
    private fun showPreActionMessage(dialogContent: DialogContent): Observable<PartialChange> {

        val preActionAccepted = requireNotNull(preActionAccepted) {
            "Preaction was overridden but message accepted single is null, did you forget to overwrite it?"
        }

        // on error, fall back to a 3 second timer with CleanProgressAndError and the error
        return preActionAccepted.flatMapObservable { accepted ->
            if (accepted) {
                // HidePreActionMessage comes before the input wait, so the message closes first.
                Observable.just<PartialChange>(HidePreActionMessage).concatWith(createUserInputActions())
            } else {
                // Declining ends the stream here without WaitingForUserInput or ActionFinished.
                Observable.just<PartialChange>(HidePreActionMessage)
            }
        }.startWith(ShowPreActionMessage(dialogContent))
            .onErrorResumeNext { throwable: Throwable ->
                Observables.timerOrDefault<PartialChange>(
                    3,
                    TimeUnit.SECONDS,
                    CleanProgressAndError,
                    RentalButtonError(throwable)
                )
            }
    }


    companion object
}
