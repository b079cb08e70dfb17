/*
 * Turns the terms view's intents into view states: continue clicks either yield an input error,
 * when not every agreement is checked, or submit the terms step through RegistrationController.
 * Actions from both intents are merged and folded with scan into a single state, starting from an
 * empty State and delivered to render on the main thread. GoToNextScreen is final: once reached,
 * every later action is ignored.
 */
package app.injection

import app.extensions.timerOrDefault
import io.reactivex.rxkotlin.Observables
import presenter.BasePresenter
import app.provide.services.RegistrationController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TermsPresenter @Inject constructor(private val registrationController: RegistrationController) :
    BasePresenter<TermsView, TermsViewState>() {

    override fun bindIntents() {
        val continuePressedAction = intent { it.continueClicks }
            .observeOn(Schedulers.io())
            .switchMap(::validateUserInputsAndSendStep)
        val errorShownAction = intent { it.results }.map { TermsAction.UserInputErrorShown }

        val stateStream = Observable.merge(continuePressedAction, errorShownAction)
            .scan(TermsViewState.State()) { previous: TermsViewState, change ->
                when (previous) {
                    // Keeps the terminal state unchanged for any later action.
                    TermsViewState.GoToNextScreen -> previous
                    is TermsViewState.State -> previous.reduce(change)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        bind(stateStream, TermsView::render)
    }

    private fun TermsViewState.State.reduce(action: TermsAction): TermsViewState {
        return when (action) {
            is TermsAction.NewUserInputError ->
                copy(error = action.userInputError)
            // Only clears an input error; a network error shown at the same time stays.
            TermsAction.UserInputErrorShown ->
                when (error) {
                    is TermsViewState.State.Error.UserInputError ->
                        copy(error = null)
                    else -> this
                }
            // Ends the progress indicator when the submission fails.
            TermsAction.NetworkError ->
                copy(isInProgress = false, error = TermsViewState.State.Error.NetworkError)
            // Only clears a network error, so a newer input error is not wiped out.
            TermsAction.NoNetworkError ->
                when (error) {
                    TermsViewState.State.Error.NetworkError -> copy(error = null)
                    else -> this
                }
            TermsAction.InProgress -> copy(isInProgress = true)
            // Replaces the State, so its progress flag is not reset here.
            TermsAction.GoToNextScreen -> TermsViewState.GoToNextScreen
        }
    }

    /**
     * For allPointsChecked false, agreementsNotAccepted is true and takeIf keeps the error, giving
     * NewUserInputError; for true, takeIf gives null and the step is submitted.
     */
    private fun validateUserInputsAndSendStep(inputData: TermsUserInputData): Observable<out TermsAction> {
        return inputData
            .let { (allPointsChecked) ->
                val agreementsNotAccepted = !allPointsChecked
                TermsViewState.State.Error.UserInputError(agreementsNotAccepted)
                    .takeIf { agreementsNotAccepted }
            }
            ?.let { Observable.just(TermsAction.NewUserInputError(it)) }
            ?: sendTermsStep()
    }

    /**
     * Emits InProgress first, then GoToNextScreen when the submission completes.
     */
    private fun sendTermsStep(): Observable<TermsAction> = registrationController
        .submitTermsStep()
        .toSingleDefault<TermsAction>(TermsAction.GoToNextScreen)
        .toObservable()
        .startWith(TermsAction.InProgress)
        .onErrorResumeNext(
            Observables.timerOrDefault(
                2,
                TimeUnit.SECONDS,
                TermsAction.NoNetworkError,
                TermsAction.NetworkError
            )
        )

    companion object

    /**
     * Private inputs to reduce; each maps to one state change.
     */
    private sealed class TermsAction {
        data class NewUserInputError(
            val userInputError: TermsViewState.State.Error.UserInputError
        ) : TermsAction()

        data object UserInputErrorShown : TermsAction()
        data object InProgress : TermsAction()
        data object NetworkError : TermsAction()
        data object NoNetworkError : TermsAction()
        data object GoToNextScreen : TermsAction()
    }
}
