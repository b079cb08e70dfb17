/*
 * Screen where the user enters an email to request a password reset, acting as the passive view of
 * ResetPasswordPresenter. The presenter reads emailTextChanges and userIntents and pushes each
 * resulting state back through renderState. renderState resets the form and then shows a spinner,
 * a field error, a snackbar or a success dialog. Dismissing that dialog pops the screen off the
 * parent back stack.
 */
package passwordreset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.binding2.ForgotPasswordBinding
import app.di.LayoutIds
import app.di.StringResources
import app.extensions.fragmentViewBinding
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.showSnackbarRes
import activity.InjectedMvpFragment
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import dialog.OkDialog
import dialog.replace
import javax.inject.Provider
import io.reactivex.Observable
import javax.inject.Inject
import passwordreset.ResetPasswordViewState.Error
import passwordreset.ResetPasswordViewState.InvalidEmail
import passwordreset.ResetPasswordViewState.Loading
import passwordreset.ResetPasswordViewState.NotFound
import passwordreset.ResetPasswordViewState.Success

class ResetPasswordFragment :
  InjectedMvpFragment<ResetPasswordView, ResetPasswordPresenter>(),
  OkDialog.DismissListener,
  ResetPasswordView {

  /**
   * Resolved only when createPresenter calls get().
   */
  @Inject lateinit var presenter: Provider<ResetPasswordPresenter>

  private val binding: ForgotPasswordBinding by fragmentViewBinding(ForgotPasswordBinding::bind)

  companion object {
    fun newInstance() = ResetPasswordFragment()
  }

  /**
   * Runs at the start of every render so a field error or spinner from the previous state never
   * lingers; for example, Loading followed by NotFound hides the bar before the error is set.
   */
  private fun clearFormErrors() {
    binding.emailTextInputLayout.error = null
    binding.progressBar.hide()
  }

  /**
   * RxBinding's InitialValueObservable emits the current text on subscribe, so the presenter has
   * an email even if the user never types.
   */
  override fun emailTextChanges(): InitialValueObservable<CharSequence> {
    return binding.emailEditText.textChanges()
  }

  override fun createPresenter() = presenter.get()

  /**
   * Ignores requestCode and leaves the screen for any reported dismissal; the success dialog is
   * built with withDismissListener = true.
   */
  override fun onDismissed(requestCode: Int) {
    val fm = parentFragmentManager
    fm.popBackStack()
  }

  override fun renderState(viewState: ResetPasswordViewState) {
    clearFormErrors()
    when (viewState)  {
      is Success -> {
        OkDialog.createFromResources(
          title = StringResources.forgot_password__success__title,
          message = StringResources.forgot_password__success__message,
          withDismissListener = true
        ).replace(childFragmentManager, "reset_password_success")
      }
      is InvalidEmail -> {
        binding.emailTextInputLayout.error = getString(
          StringResources.validation_error___format,
          getString(StringResources.attributes__user__email),
          getString(StringResources.validation_error__invalid)
        )
      }
      is Loading -> {
        binding.progressBar.show()
      }
      is NotFound -> {
        // Uses the same format string as InvalidEmail; only the reason part differs.
        binding.emailTextInputLayout.error = getString(
          StringResources.validation_error___format,
          getString(StringResources.attributes__user__email),
          getString(StringResources.validation_error__not_found)
        )
      }
      is Error -> {
        showSnackbarRes(StringResources.error__network__message, 0)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutIds.fragment_reset_password, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.emailEditText.requestFocusAndShowKeyboard()
  }

  /**
   * Emits Unit for each keyboard Done action and each reset button tap; the predicate handles only
   * Done, so other editor actions are not reported.
   */
  override fun userIntents(): Observable<Unit> {
    val emailDoneSignals = binding.emailEditText
      .editorActions { it == EditorInfo.IME_ACTION_DONE }
      .map { Unit }

    val resetButtonClicks = binding.resetButton
      .clicks()

    return Observable.merge(emailDoneSignals, resetButtonClicks)
  }
}
