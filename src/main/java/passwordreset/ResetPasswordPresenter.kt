/*
 * Turns reset submissions into view states: each Done or button tap samples the latest email text.
 * Invalid addresses yield InvalidEmail at once, and valid ones call the repository, emitting
 * Loading then Success, NotFound or Error. States reach renderState on the main thread.
 */
package passwordreset

import androidx.core.util.PatternsCompat
import app.di.providers.PasswordResetRepository
import app.di.providers.PasswordResetThrowable
import app.extensions.observeOnMainThread
import java.util.regex.Pattern
import io.reactivex.Observable
import passwordreset.ResetPasswordViewState.Error
import passwordreset.ResetPasswordViewState.InvalidEmail
import passwordreset.ResetPasswordViewState.Loading
import passwordreset.ResetPasswordViewState.NotFound
import passwordreset.ResetPasswordViewState.Success
import presenter.BasePresenter

class ResetPasswordPresenter(
  private val passwordResetController: PasswordResetRepository
) : BasePresenter<ResetPasswordView, ResetPasswordViewState>() {

  private val emailPattern: Pattern by lazy {
    PatternsCompat.EMAIL_ADDRESS
  }

  private fun validateAndRequest(email: String): Observable<ResetPasswordViewState> {
    return when {
      emailPattern.matcher(email).matches() -> requestReset(email)
      else -> Observable.just(InvalidEmail)
    }
  }

  private fun requestReset(email: String): Observable<ResetPasswordViewState> {
    val requestState = passwordResetController.requestPasswordReset(email)
      .toSingleDefault<ResetPasswordViewState>(Success)
      .onErrorReturn { toViewState(it) }
      .toObservable()

    return requestState.startWith(Loading)
  }

  /**
   * PasswordResetThrowable becomes NotFound; any other failure becomes Error carrying the
   * throwable.
   */
  private fun toViewState(throwable: Throwable): ResetPasswordViewState {
    return when (throwable) {
      is PasswordResetThrowable -> NotFound
      else -> Error(throwable)
    }
  }

  override fun bindIntents() {
    val emailChangeIntents = intent { it.emailTextChanges() }
      .map { it.toString() }

    val userIntents = intent { it.userIntents() }

    val emails = userIntents.withLatestFrom(emailChangeIntents) { _, email -> email }

    // switchMap drops a still-running request when a new submission arrives, so only the latest
    // email's states reach the view.
    val requestStates = emails.switchMap { validateAndRequest(it) }

    bind(requestStates.observeOnMainThread()) { view, viewState ->
      view.renderState(viewState)
    }
  }
}
