/*
 * Drives the phone-verification screen, where the user types or receives an SMS code, and acts as
 * the view for PhoneConfirmationPresenter. The code field's text, the next button and the resend
 * button reach the presenter as Observables, and it sends back one combined state to render. Retry
 * actions in error snackbars push into subjects merged into those same streams, so a retry looks
 * like an ordinary click. An SMS consent requester watches the lifecycle and writes a matched code
 * into the field. One resend countdown subscription at a time is held in timerDisposable, and it
 * is disposed on reset, when a new countdown starts and when the view is destroyed.
 */
package app.rental.di2

import activity.InjectedMvpFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import callbacks.ActionCallback
import com.quavedor.feature.register.phonenumber.phoneconfirmation.SmsRetrieverOtpConsentRequester
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import app.binding2.VerificationCodeBinding
import extensions.OtpCodeExtractor
import app.extensions.PhoneNumberFormatter
import app.extensions.fragmentViewBinding
import app.extensions.observeOnMainThread
import app.extensions.replaceFragmentSlideBack
import app.extensions.requestFocusAndShowKeyboard
import extensions.requireString
import app.extensions.rxTextChanges
import app.extensions.showSnackbarIndefinite
import app.extensions.showSnackbarText
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.register.phone.RegisterPhoneNumberFragment
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds

class PhoneConfirmationFragment : InjectedMvpFragment<PhoneConfirmationView, PhoneConfirmationPresenter>(), PhoneConfirmationView {
  private val binding by fragmentViewBinding(VerificationCodeBinding::bind)

  /**
   * Fires when the retry action of the resend-failure snackbar is tapped; resendClicks merges it
   * with real button clicks.
   */
  private val resendSubject = PublishSubject.create<Unit>()
  // Six digits, either contiguous or as two groups of three separated by a space
  private val otpRegex = "\\d{6}|(\\d{3} \\d{3})".toRegex()
  /**
   * Fires when the retry action of the unknown-verification-error snackbar is tapped; nextClicks
   * merges it with real FAB clicks.
   */
  private val nextClickSubject = PublishSubject.create<Unit>()
  /**
   * Created with the fragment and registered as a lifecycle observer in onCreate, so it follows
   * the fragment's lifecycle from the start.
   */
  private val otpConsentRequester = SmsRetrieverOtpConsentRequester(this, ::handleOtpMessage)
  /**
   * Read on first use from the bundle built by newInstance, so it must not be touched before
   * arguments are set.
   */
  private val phoneNumberArgument by lazy {
    requireArguments().requireString("key:phone_number")
  }
  /**
   * Uses plain getString, so it may be null, and it is passed to the formatter as it is.
   */
  private val countryCodeArgument by lazy {
    requireArguments().getString("key:phone_country_code")
  }
  /**
   * Starts as an empty disposable, so dispose() can be called safely before any countdown has run.
   */
  private var timerDisposable: Disposable = Disposables.empty()
  /**
   * The snackbars are kept so later states can dismiss them: title for verification errors,
   * message for resend failures, verification for rate-limit texts.
   */
  private var titleErrorSnackbar: Snackbar? = null
  private var messageErrorSnackbar: Snackbar? = null
  private var verificationErrorSnackbar: Snackbar? = null

  @Inject
  lateinit var phoneNumberFormatter: PhoneNumberFormatter

  @Inject
  lateinit var presenter: Provider<PhoneConfirmationPresenter>

  /**
   * Each call takes a fresh presenter from the provider and gives it the phone number, which the
   * presenter passes on to its resend controller.
   */
  override fun createPresenter(): PhoneConfirmationPresenter {
    return presenter.get().apply {
      phoneNumber = phoneNumberArgument
    }
  }

  override fun resendClicks(): Observable<Unit> {
    return Observable.merge(
      binding.resendCodeButton.clicks(),
      resendSubject
    )
  }

  override fun render(viewState: PhoneConfirmationViewState) {
    renderConfirmationState(viewState.confirmationState)
    renderResendState(viewState.resendCodeState)
  }

  override fun nextClicks(): Observable<Unit> {
    return Observable.merge(
      binding.includedFab.fabProgressCircle.clicks(),
      nextClickSubject
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(otpConsentRequester)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutIds.fragment_register_phone_confirmation, container, false)
  }

  /**
   * The countdown is disposed here so later ticks never write to a binding whose view is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    timerDisposable.dispose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      wrongPhoneNumberButton.setOnClickListener {
        openHelp()
      }
      showSubtitle()
    }
    binding.sixDigitsEditText.requestFocusAndShowKeyboard()
  }

  override fun otpCodes(): Observable<String> {
    return binding.sixDigitsEditText.rxTextChanges()
  }

  /**
   * Disables the button for the whole countdown; only a later Idle or Fail state enables it again.
   * For example, a tick of 30 is formatted into the disabled-label template.
   */
  private fun startResendCountdown(ticks: Observable<Long>) {
    binding.resendCodeButton.isEnabled = false
    val resendCodeCountdownTemplate = getString(
      StringResources.phone_confirmation_step__sms_not_received__disabled
    )
    // Ticks are moved to the main thread because they update a view.
    setTimerDisposable(ticks.observeOnMainThread().subscribe {
      binding.resendCodeButton.text = String.format(resendCodeCountdownTemplate, it)
    })
  }

  /**
   * Stops the countdown and restores the enabled label, but does not change isEnabled; callers set
   * that.
   */
  private fun resetResendButton() {
    timerDisposable.dispose()
    binding.resendCodeButton.text = getString(
      StringResources.phone_confirmation_step__sms_not_received__enabled
    )
  }

  /**
   * For example, "Your code is 123 456" matches "123 456", which is then passed to
   * OtpCodeExtractor. If there is no match or the extractor gives null, nothing happens. The code
   * goes only into the field, never to the presenter directly.
   */
  private fun handleOtpMessage(smsCode: String) {
    otpRegex.find(smsCode)?.value?.let {
      OtpCodeExtractor.extract(it)?.let { code ->
        binding.sixDigitsEditText.setCode(code)
      }
    }
  }

  /**
   * Clears error indicators rather than progress: it dismisses the title snackbar and removes the
   * field error.
   */
  private fun hideProgress() {
    titleErrorSnackbar?.dismiss()
    binding.sixDigitsEditText.hideError()
  }

  /**
   * Goes back to phone-number entry by replacing the container with a new
   * RegisterPhoneNumberFragment.
   */
  private fun openHelp() {
    replaceFragmentSlideBack(ViewIds.fragmentContainer, RegisterPhoneNumberFragment.create())
  }

  private fun renderResendState(state: ResendTimerState) {
    when (state) {
      is ResendTimerState.Idle -> {
        messageErrorSnackbar?.dismiss()
        resetResendButton()
        // The button's enabled state comes from the state's flag, not from the countdown.
        binding.resendCodeButton.isEnabled = state.isResendEnabled
      }
      is ResendTimerState.RateLimit -> {
        // The earlier verification snackbar is dismissed first, so only the newest one is tracked.
        verificationErrorSnackbar?.dismiss()
        showVerificationError()
        showResendButton()
      }
      is ResendTimerState.Waiting -> {
        messageErrorSnackbar?.dismiss()
        showResendButton()
        // The state supplies the tick stream; any earlier countdown is disposed in
        // setTimerDisposable.
        startResendCountdown(state.secondsTilActivation)
      }
      is ResendTimerState.InProgress -> {
        messageErrorSnackbar?.dismiss()
        showResendProgress()
        binding.resendCodeButton.isEnabled = false
      }
      is ResendTimerState.Fail -> {
        // Resend is re-enabled and the snackbar also offers a retry through resendSubject.
        showUnknownErrorMessage()
        showResendButton()
        binding.resendCodeButton.isEnabled = true
      }
    }
  }

  private fun renderConfirmationState(state: VerificationState) {
    when (state) {
      VerificationState.IN_PROGRESS -> {
        hideProgress()
        binding.includedFab.fabProgressCircle.showProgress()
      }
      // The host activity must implement ActionCallback, otherwise the cast throws.
      VerificationState.PHONE_CONFIRMED -> {
        hideProgress()
        binding.includedFab.fabProgressCircle.showFinish()
        (activity as ActionCallback).onActionConfirmed()
      }
      // Shows the error on the field while keeping the field's contents.
      VerificationState.ERROR_INVALID_CODE -> {
        titleErrorSnackbar?.dismiss()
        binding.sixDigitsEditText.showError()
        binding.includedFab.fabProgressCircle.hideProgress()
      }
      VerificationState.ERROR_UNKNOWN -> {
        // Its retry goes through nextClickSubject, so the presenter sends the latest code again.
        showUnknownErrorTitle()
        binding.sixDigitsEditText.hideError()
        binding.includedFab.fabProgressCircle.hideProgress()
      }
      VerificationState.IDLE -> {
        hideProgress()
        binding.includedFab.fabProgressCircle.hideProgress()
      }
      // The rate-limit text replaces any verification snackbar still showing.
      VerificationState.ERROR_RATE_LIMIT -> {
        hideProgress()
        binding.includedFab.fabProgressCircle.hideProgress()
        verificationErrorSnackbar?.dismiss()
        showRateLimitError()
      }
    }
  }

  /**
   * Disposes the old subscription before storing the new one, so two countdowns never write to the
   * same button.
   */
  private fun setTimerDisposable(t: Disposable) {
    timerDisposable.dispose()
    timerDisposable = t
  }

  /**
   * The formatted number is placed into the subtitle template.
   */
  private fun showSubtitle() {
    binding.verificationInfoText.text = getString(
      StringResources.phone_confirmation_step__subtitle,
      phoneNumberFormatter.format(phoneNumberArgument, countryCodeArgument)
    )
  }

  private fun showUnknownErrorMessage() {
    messageErrorSnackbar = showSnackbarIndefinite(StringResources.alert__unknown_error__message) {
      setAction(StringResources.action__retry) { resendSubject.onNext(Unit) }
    }
  }

  private fun showVerificationError() {
    verificationErrorSnackbar = showSnackbarText(
      getString(StringResources.welcome_step__phone_number_verification_error__body), 0
    )
  }

  private fun showRateLimitError() {
    verificationErrorSnackbar = showSnackbarText(
      getString(StringResources.welcome_step__registration_rate_limit_error__body), 0
    )
  }

  private fun showResendButton() {
    binding.resendCodeButton.isVisible = true
    binding.progressIndicator.isVisible = false
  }

  private fun showResendProgress() {
    binding.resendCodeButton.isInvisible = true
    binding.progressIndicator.isVisible = true
  }

  private fun showUnknownErrorTitle() {
    titleErrorSnackbar = showSnackbarIndefinite(StringResources.alert__unknown_error__title) {
      setAction(StringResources.action__retry) { nextClickSubject.onNext(Unit) }
    }
  }

  companion object {
    /**
     * The bundle keys must match the ones read by phoneNumberArgument and countryCodeArgument.
     */
    fun newInstance(phoneNumber: String, phoneCountryCode: String) = PhoneConfirmationFragment().apply {
      arguments = bundleOf("key:phone_number" to phoneNumber, "key:phone_country_code" to phoneCountryCode)
    }
  }
}
