/*
 * Collects the user's phone number during registration and reports it to a presenter as streams of
 * intents. Text edits become a full number plus the picker's country ISO code, and submits come
 * from a FAB click or the keyboard's Next action. The presenter replies through renderState, which
 * sets the FAB's progress and enabled flags and either shows an error or moves on to confirmation.
 * When the view is created, a phone number hint is requested from the Google Identity API, and the
 * result is parsed with libphonenumber to fill in the picker and the field. Teardown through the
 * binding's onDestroy callback dismisses any dialog, detaches the picker listener and clears
 * pending subscriptions.
 */
package app.register.phone

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.hbb20.CountryCodePicker
import app.rental.di2.PhoneConfirmationFragment
import com.jakewharton.rxbinding2.view.RxView
import app.binding2.PhoneNumberBinding
import app.feedback.DialogController
import com.jakewharton.rxbinding2.widget.RxTextView
import app.extensions.EmptyDialogCallbacks
import app.extensions.fragmentViewBinding
import app.extensions.replaceFragmentSlideIn
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.showSnackbarResDefault
import dagger.Lazy
import java.util.concurrent.TimeUnit
import logging.AppLogger
import activity.InjectedMvpFragment
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Acts as both the MVP view handed to PhoneNumberPresenter and the listener for the country
 * picker's own dialog events.
 */
class RegisterPhoneNumberFragment : InjectedMvpFragment<RegistrationView, PhoneNumberPresenter>(), RegistrationView, CountryCodePicker.DialogEventsListener {
    
    /**
     * This must be set before createPresenter runs. As a dagger Lazy, the presenter is created on
     * the first get() and the same instance is returned after that.
     */
    lateinit var presenter: Lazy<PhoneNumberPresenter>
    
    /**
     * Only showUnknownError assigns this, and every other error or clear path dismisses it first
     * so that stale snackbars do not stack.
     */
    private var snackbar: Snackbar? = null
    private val dialogHelper = DialogController()
    private val dialogEventsDelegate = EmptyDialogCallbacks()
    /**
     * Clearing rather than disposing leaves the CompositeDisposable reusable if the view is
     * recreated, and it cancels a pending refocus timer.
     */
    private val binding by fragmentViewBinding(PhoneNumberBinding::bind, onDestroy = {
        dismissDialog()
        it.countryCodePicker.setDialogEventsListener(null)
        disposables.clear()
    })
    
    /**
     * Fires when an error dialog's action runs, letting the presenter leave the error state.
     */
    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Deferred because requireContext throws until the fragment is attached, so the util cannot be
     * built at construction time.
     */
    private val phoneNumberUtilLazy = lazy { PhoneNumberUtil.createInstance(requireContext()) }
    private val disposables = CompositeDisposable()
    
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    private var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onPhoneHintResult(it)
        }
    
    override fun createPresenter(): PhoneNumberPresenter = presenter.get()
    
    override fun dialogDismissIntents(): PublishSubject<Unit> = retrySubject
    
    /**
     * The FAB is disabled for states where resubmitting makes no sense (invalid, taken, in
     * progress, success), and re-enabled for Error, RequestLimitExceedError and Idle so the user
     * can try again. Success is matched with `is` because it carries the number and country code.
     */
    override fun renderState(viewState: RegistrationViewState) {
        val ld = binding.nextStepFab
        
        when {
            viewState == RegistrationViewState.PhoneNumberInvalid -> {
                ld.fabProgressCircle.hideProgress()
                ld.fabProgressCircle.setEnabled(false)
                showInvalidPhoneError()
            }
            
            viewState == RegistrationViewState.PhoneNumberTaken -> {
                ld.fabProgressCircle.hideProgress()
                ld.fabProgressCircle.setEnabled(false)
                showPhoneTakenError()
            }
            
            viewState == RegistrationViewState.InProgress -> {
                ld.fabProgressCircle.showProgress()
                ld.fabProgressCircle.setEnabled(false)
                clearPhoneError()
            }
            
            viewState == RegistrationViewState.Error -> {
                ld.fabProgressCircle.hideProgress()
                ld.fabProgressCircle.setEnabled(true)
                showUnknownError()
            }
            
            viewState == RegistrationViewState.RequestLimitExceedError -> {
                ld.fabProgressCircle.hideProgress()
                ld.fabProgressCircle.setEnabled(true)
                showVerificationError()
            }
            
            viewState is RegistrationViewState.Success -> {
                ld.fabProgressCircle.showFinish()
                ld.fabProgressCircle.setEnabled(false)
                navigateToNextStep(viewState)
            }
            
            viewState == RegistrationViewState.Idle -> {
                ld.fabProgressCircle.hideProgress()
                ld.fabProgressCircle.setEnabled(true)
                clearPhoneError()
            }
        }
    }
    
    /**
     * The confirmation screen receives the number and ISO code exactly as the presenter reported
     * them in Success.
     */
    private fun navigateToNextStep(viewState: RegistrationViewState.Success) {
        replaceFragmentSlideIn(
            containerViewId = ViewIds.fragmentContainer,
            fragment = PhoneConfirmationFragment.newInstance(phoneNumber = viewState.phoneNumber, phoneCountryCode = viewState.countryIsoCode)
        )
    }
    
    /**
     * A null result is ignored. A cancelled or empty picker makes getPhoneNumberFromIntent throw
     * ApiException, and a hint that libphonenumber rejects throws NumberParseException; both are
     * printed and the field is left as it was.
     */
    private fun onPhoneHintResult(it: ActivityResult?) {
        try {
            it?.run {
                val number = Identity
                    .getSignInClient(requireContext())
                    .getPhoneNumberFromIntent(data)
                applyParsedPhoneNumber(number)
            }
        } catch (e: ApiException) {
            e.printStackTrace()
        } catch (e: NumberParseException) {
            e.printStackTrace()
        }
    }
    
    /**
     * This is asynchronous. On success the returned IntentSender is launched through
     * activityResultLauncher, and on failure the error is only logged, so the user simply types
     * the number.
     */
    private fun requestPhoneHint() {
        val request = GetPhoneNumberHintIntentRequest.builder().build()
        Identity
            .getSignInClient(requireContext())
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener {
                try {
                    val intentSender = it.intentSender
                    activityResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                } catch (e: Exception) {
                    AppLogger.log(
                        Timber.Forest,
                        "Error launching: error occurred in launching Activity result"
                    )
                }
            }
            .addOnFailureListener(::onPhoneHintFailure)
    }
    
    private fun onPhoneHintFailure(e: Exception) {
        AppLogger.log(Timber.Forest, "Failure occurred: Failure getting phone number")
    }
    
    /**
     * With a null default region, libphonenumber accepts only numbers in international form with a
     * leading '+', otherwise parse throws NumberParseException to the caller. Example:
     * "+447911123456" gives country code 44, which selects that code in the picker, and the field
     * gets "7911123456".
     */
    private fun applyParsedPhoneNumber(phone: String) {
        val phoneNumber = phoneNumberUtil.parse(phone, null)
        if (phoneNumber.hasCountryCode()) {
            binding.countryCodePicker.setCountryForPhoneCode(phoneNumber.countryCode)
        }
        binding.phoneNumberEditText.setText(phoneNumber.nationalNumber.toString())
    }
    
    /**
     * An invalid number is shown inline on the input layout rather than in a dialog.
     */
    private fun showInvalidPhoneError() {
        snackbar?.dismiss()
        
        binding.phoneNumberLayout.setError(
            getString(
                StringResources.validation_error___format,
                getString(StringResources.attributes__phone_validation__phone),
                getString(StringResources.validation_error__invalid)
            )
        )
    }
    
    private fun focusPhoneField() {
        binding.phoneNumberEditText.requestFocus()
        binding.phoneNumberEditText.requestFocusAndShowKeyboard()
    }
    
    private fun clearPhoneError() {
        snackbar?.dismiss()
        binding.phoneNumberLayout.error = null
    }
    
    /**
     * The dialog's dismiss action pushes Unit into retrySubject, which the presenter reads through
     * dialogDismissIntents.
     */
    private fun showVerificationError() {
        snackbar?.dismiss()
    
        showDialogWithAction(
            binding.phoneNumberLayout,
            getString(StringResources.welcome_step__phone_number_verification_error__title),
            getString(StringResources.welcome_step__phone_number_verification_error__body)
        ) {
            dialogDismissIntents().onNext(Unit)
        }
    }
    
    private fun showPhoneTakenError() {
        snackbar?.dismiss()
        showDialogWithAction(
            binding.phoneNumberLayout,
            getString(StringResources.alert__validation_error__title),
            getString(
                StringResources.validation_error___format,
                getString(StringResources.attributes__phone_validation__phone),
                getString(StringResources.validation_error__taken)
            )
        ) {
            dialogDismissIntents().onNext(Unit)
        }
    }
    
    /**
     * The snackbar is kept so the next state change can dismiss it, and any inline error is
     * cleared so two messages never show at once.
     */
    private fun showUnknownError() {
        snackbar = showSnackbarResDefault(StringResources.alert__unknown_error__title)
        binding.phoneNumberLayout.error = null
    }
    
    /**
     * Called on paste and before each submit. Text without a leading '+' fails to parse, so the
     * failure is logged and the field and picker stay unchanged.
     */
    private fun tryToSetCountryCodeIfEditTextHaveIt() {
        try {
            applyParsedPhoneNumber(binding.phoneNumberEditText.text.toString())
        } catch (e: NumberParseException) {
            Timber.e(e, "Trying to set country code failed")
        }
    }
    
    private val phoneNumberUtil: PhoneNumberUtil get() = phoneNumberUtilLazy.value
    
    fun dismissDialog() {
        dialogHelper.dismiss()
    }
    
    fun showDialogWithAction(view: View, title: String, message: String?, onDismiss: () -> Unit) {
        dialogHelper.show(view, title, message, onDismiss)
    }
    
    /**
     * Each text change emits the picker's combined number, which works only because onViewCreated
     * registers this field as the picker's carrier field.
     */
    override fun phoneInputIntents(): Observable<PhoneNumber> {
        return RxTextView.afterTextChangeEvents(binding.phoneNumberEditText)
            .map {
                PhoneNumber(
                    phoneNumber = binding.countryCodePicker.getFullNumber(),
                    countryIsoCode = binding.countryCodePicker.getSelectedCountryNameCode()
                )
            }
    }
    
    /**
     * doOnNext runs before the submit reaches the presenter, so a full international number typed
     * into the field is split into picker country and national digits first. Its setText also
     * triggers a fresh phoneInputIntents emission.
     */
    override fun phoneNumberModifiedIntents(): Observable<Unit> {
        val nextAction = RxTextView
            .editorActions(binding.phoneNumberEditText) { actionId -> actionId == EditorInfo.IME_ACTION_NEXT }
            .map {}
        
        return Observable
            .merge(
                RxView.clicks(binding.nextStepFab.fabProgressCircle).map { Unit },
                nextAction
            )
            .doOnNext {
                tryToSetCountryCodeIfEditTextHaveIt()
            }
    }
    
    /**
     * The !! throws if the picker reports a cancel with a null DialogInterface.
     */
    override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {
        dialogEventsDelegate.onCcpDialogCancel(dialogInterface!!)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_register_phone_number, container, false)
    }
    
    /**
     * The field is linked to the picker before anything reads getFullNumber. The dialog listener
     * is attached last and removed again in the binding teardown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneNumberEditText)
        
        focusPhoneField()
        
        binding.phoneNumberEditText.onPasteListener = {
            tryToSetCountryCodeIfEditTextHaveIt()
        }
        
        requestPhoneHint()
        
        binding.countryCodePicker.setDialogEventsListener(this)
    }
    
    /**
     * The timer is held in disposables so that view teardown cancels it before it touches a
     * destroyed binding.
     */
    override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {
        // Focus the phone field again after a short delay on the main thread.
        disposables.add(
            Single
                .timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { focusPhoneField() }
        )
    }
    
    override fun onCcpDialogOpen(dialog: Dialog?) {
        dialogEventsDelegate.onCcpDialogOpen(dialog)
    }
    
    /**
     * Holds the value passed to the presenter: the picker's full number and the selected country's
     * ISO name code.
     */
    data class PhoneNumber(
        val phoneNumber: String,
        val countryIsoCode: String
    )
    
    companion object {
        /**
         * Takes no arguments, so all state comes from user input and the phone hint.
         */
        fun create(): RegisterPhoneNumberFragment = RegisterPhoneNumberFragment()
    }
}
