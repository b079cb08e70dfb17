/*
 * Turns the form snapshots into view states. Each snapshot is validated on the io scheduler. A
 * failed check gives a user input error, and a passed one submits the signature step. A scan folds
 * these changes and the view's dialog-shown signals into one state. That state stops changing once
 * the next screen is reached, and it is delivered on the main thread.
 */
package creditcard.state

import app.extensions.timerOrDefault
import app.provide.services.RegistrationController
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import presenter.BasePresenter
import io.reactivex.rxkotlin.Observables

class MotorVehicleReportPresenter(
  private val registrationController: RegistrationController,
) : BasePresenter<MotorVehicleReportView, ViewState>() {

  override fun bindIntents() {
    // From here, validation and the network call run off the main thread.
    val userIntent = intent { it.userDataIntents() }.observeOn(Schedulers.io())

    val complexIntent = userIntent
      .switchMap(::validateUserInputsAndSendStep)

    // The scan emits its ProgressState() seed first, so the view renders the start state at once.
    val viewStateIntent = Observable.merge(
      complexIntent,
      intent { it.backPressed() }.map { PartialChange.UserInputErrorShown },
    ).scan(
      ViewState.ProgressState(),
      BiFunction { viewState: ViewState, result: PartialChange ->
        when (viewState) {
          // GoToNextScreen is terminal: any later change is ignored.
          ViewState.GoToNextScreen -> viewState
          is ViewState.ProgressState -> reducePartialChange(viewState, result)
        }
      },
    ).observeOn(AndroidSchedulers.mainThread())

    subscribeViewState(viewStateIntent) { view, viewState -> view.render(viewState) }
  }

  /**
   * Example: allPointsChecked=false and signature "  " give UserInputError(true, true). It is kept
   * only if hasError returns true, and then the step is never sent.
   */
  private fun validateUserInputsAndSendStep(userData: MotorVehicleReportUserData): Observable<out PartialChange> {
    val userInputError = ViewState.ProgressState.StateError.UserInputError(
      !userData.allPointsChecked,
      userData.signature.isBlank(),
    )
      .takeIf(ViewState.ProgressState.StateError.UserInputError::hasError)
    return if (userInputError == null) {
      sendRegistrationStep(userData.signature)
    }
    else {
      Observable.just(PartialChange.NewUserInputError(userInputError))
    }
  }

  /**
   * On completion this emits InProgress and then GoToNextScreen. An error swaps in the
   * timerOrDefault stream, whose NoNetworkError and NetworkError values are reduced below.
   */
  private fun sendRegistrationStep(signature: String): Observable<PartialChange> = registrationController
    .submitSignatureStep(RegistrationStepBody.Data.Signature(signature))
    .toSingleDefault<PartialChange>(PartialChange.GoToNextScreen)
    .toObservable()
    .startWith(PartialChange.InProgress)
    .onErrorResumeNext(
      Observables.timerOrDefault(
        delay = 2,
        timeUnit = TimeUnit.SECONDS,
        default = PartialChange.NoNetworkError,
        finalValue = PartialChange.NetworkError,
      ),
    )

  private fun reducePartialChange(
    viewState: ViewState.ProgressState,
    partialChange: PartialChange,
  ) = when (partialChange) {
    is PartialChange.NewUserInputError -> viewState.copy(
      error = partialChange.userInputError,
    )
    // Clears only a user input error, so a network error survives a late dialog signal.
    PartialChange.UserInputErrorShown -> {
      if (viewState.error is ViewState.ProgressState.StateError.UserInputError) viewState.copy(
        error = null,
      ) else viewState
    }
    // Also ends the progress indicator.
    PartialChange.NetworkError -> viewState.copy(
      isInProgress = false,
      error = ViewState.ProgressState.StateError.NetworkError,
    )
    // Clears only a network error, not a pending input error.
    PartialChange.NoNetworkError -> {
      if (viewState.error == ViewState.ProgressState.StateError.NetworkError) viewState.copy(
        error = null,
      ) else viewState
    }
    PartialChange.InProgress -> viewState.copy(
      isInProgress = true,
    )
    PartialChange.GoToNextScreen -> ViewState.GoToNextScreen
  }

  private sealed class PartialChange {
    data class NewUserInputError(val userInputError: ViewState.ProgressState.StateError.UserInputError) : PartialChange()
    data object UserInputErrorShown : PartialChange()
    data object NetworkError : PartialChange()
    data object InProgress : PartialChange()
    data object NoNetworkError : PartialChange()
    data object GoToNextScreen : PartialChange()
  }

  companion object
}
