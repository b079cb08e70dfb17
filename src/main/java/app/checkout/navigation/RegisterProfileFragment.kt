/*
 * Shows the registration profile form (first, middle and last name, birth date, address) and
 * serves as the view half of an MVP pair with ProfilePresenter. Each field's edits and the submit
 * clicks go to the presenter as Rx streams, and the presenter answers with ProfileViewState
 * objects that render draws as progress, field errors, a snackbar or completion. The name and
 * address sub-bindings wrap the same root view and are bound in onViewCreated, so every stream
 * getter and error helper that reads them works only after that point. A retry tapped on the
 * unknown-error snackbar reaches the presenter through the same stream as a submit click.
 */
package app.checkout.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.profile.AddressValidationResult
import account.profile.IdentificationDataValidationResult
import app.di.LayoutIds
import app.di.StringResources
import app.extensions.SingleEvent
import app.extensions.ViewAccessibility
import app.extensions.countrySelectedStream
import app.extensions.fragmentViewBinding
import app.extensions.getFormattedString
import app.extensions.reset
import app.extensions.setFieldError
import app.extensions.showCountryCodeError
import app.extensions.showKeyboard
import app.extensions.showSnackbarIndefinite
import app.resources.FixInputsWarningPresenter
import app.service.di.FlavorConfig
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.data.profile.model.ProfileStepDataInvalidError
import app.binding2.AddressFormBinding
import com.quavedor.databinding.FragmentRegisterProfileBinding
import app.binding2.NameFieldsBinding
import callbacks.ActionCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import activity.InjectedMvpFragment
import dagger.Lazy
import io.reactivex.Observable
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RegisterProfileFragment :
    InjectedMvpFragment<RegisterProfileView, ProfilePresenter>(), RegisterProfileView {

    companion object Factory {
        fun create(): RegisterProfileFragment = RegisterProfileFragment()
    }

    /**
     * Injected as Lazy, so the presenter is built only when createPresenter first calls get.
     */
    @Inject
    lateinit var presenter: Lazy<ProfilePresenter>

    private val binding by fragmentViewBinding(FragmentRegisterProfileBinding::bind)

    // Bound in onViewCreated; reading them earlier fails with "Required value was null."
    private var _nameBinding: NameFieldsBinding? = null
    private val nameBinding: NameFieldsBinding get() = requireNotNull(_nameBinding)
    private var _addressBinding: AddressFormBinding? = null
    private val addressBinding: AddressFormBinding get() = requireNotNull(_addressBinding)

    /**
     * Emits Unit when the snackbar's retry action is tapped; because submitClicks merges it in,
     * the presenter cannot tell a retry from a FAB click.
     */
    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * Holds the last indefinite snackbar so later states can dismiss it; it stays null until the
     * first unknown error, and dismissSnackbar then does nothing.
     */
    private var errorSnackbar: Snackbar? = null

    override fun createPresenter(): ProfilePresenter = presenter.get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_register_profile, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Stores lambdas rather than views so each call reads the bindings at that moment; the list is
     * built on first use, which is after onViewCreated. The middle name and state layouts are not
     * in it, so clearInputErrors never clears their errors.
     */
    private val inputLayouts: List<() -> TextInputLayout> by lazy {
        createInputLayouts()
    }

    private fun createInputLayouts(): List<() -> TextInputLayout> = with(binding) {
        listOf(
            { nameBinding.firstNameInputLayout },
            { nameBinding.lastNameInputLayout },
            { birthDateTextInputLayout },
            { addressBinding.streetInputLayout },
            { addressBinding.postcodeInputLayout },
            { addressBinding.cityInputLayout }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both helper bindings bind the same root, and this must happen before
        // updateOptionalFields and focusFirstName, which read them.
        _addressBinding = AddressFormBinding.bind(binding.root)
        _nameBinding = NameFieldsBinding.bind(binding.root)
        updateOptionalFields()

        // Once a birth date is picked, move the focus to the next field after a short delay.
        binding.birthDateTextInputLayout.dialogSuccessListener = {
            view.handler.postDelayed({
                // Looks for the next focusable view below the birth date field, then gives it
                // focus and opens the keyboard; the 100 ms delay is posted on the view's handler.
                binding.birthDateTextInputLayout.focusSearch(View.FOCUS_DOWN)
                    .apply {
                        requestFocus()
                        showKeyboard(this)
                    }
            }, 100)
        }
        focusFirstName()
        // Runs after all bindings and listeners are set, so it sees the finished view tree.
        ViewAccessibility.applyAccessibility(view)
    }

    override fun render(viewState: ProfileViewState) {
        // Only the send state of the view state is drawn; its other parts are not read here.
        applyState(viewState.sendProfileViewState)
    }

    private fun applyState(state: ProfileViewState.SendState) {
        with(binding.nextStepFab) {
            when (state) {
                // Clears field errors and the snackbar while sending, so no error from an earlier
                // attempt stays on screen during the request.
                ProfileViewState.SendState.InProgress -> {
                    fabProgressCircle.showProgress()
                    clearAllErrors()
                }

                // The cast requires the host activity to implement ActionCallback; any other host
                // throws ClassCastException here.
                ProfileViewState.SendState.Success -> {
                    fabProgressCircle.showFinish()
                    (activity as ActionCallback).onActionConfirmed()
                }

                ProfileViewState.SendState.Idle -> {
                    fabProgressCircle.hideProgress()
                    clearAllErrors()
                }

                // Shows the snackbar but clears only field errors, so the retry prompt stays
                // visible.
                ProfileViewState.SendState.UnknownError -> {
                    fabProgressCircle.hideProgress()
                    showUnknownError()
                    clearInputErrors()
                }

                is ProfileViewState.SendState.Error -> {
                    // The reverse of UnknownError: field errors are shown and the snackbar is
                    // dismissed, so only one kind of error is visible at a time.
                    fabProgressCircle.hideProgress()
                    with(state) {
                        showValidationErrors(idValid, addressValid, shouldShowWarningDialog)
                    }
                    dismissSnackbar()
                }
            }
        }
    }

    private fun clearAllErrors() {
        clearInputErrors()
        dismissSnackbar()
    }

    private fun clearInputErrors() {
        inputLayouts.forEach { it().error = null }
    }

    private fun dismissSnackbar() {
        errorSnackbar?.dismiss()
    }

    private fun showValidationErrors(
        idValid: IdentificationDataValidationResult,
        addressValid: AddressValidationResult,
        warning: SingleEvent<ProfileViewState.WarningAction>
    ) {
        // The warning dialog opens only the first time a given event is read; a repeated render of
        // the same state finds contentIfNotHandled null and shows nothing.
        showSuccessDialog(warning)
        setFieldError(
            idValid.firstName, nameBinding.firstNameInputLayout,
            StringResources.attributes__user__first_name
        )
        setFieldError(
            idValid.lastName, nameBinding.lastNameInputLayout,
            StringResources.attributes__user__last_name
        )
        showBirthDateError(
            idValid.isBirthDateValid,
            idValid.age,
            binding.birthDateTextInputLayout
        )
        setFieldError(
            addressValid.streetAddress, addressBinding.streetInputLayout,
            StringResources.attributes__user__address_street
        )
        setFieldError(
            addressValid.postcode, addressBinding.postcodeInputLayout,
            StringResources.attributes__user__address_zip
        )
        setFieldError(
            addressValid.city, addressBinding.cityInputLayout,
            StringResources.attributes__user__address_city
        )
        setFieldError(
            addressValid.state, addressBinding.stateInputLayout,
            StringResources.attributes__user__address_state
        )
        // The country error is shown only when the validation result carries a country code error;
        // with null, nothing is shown.
        addressValid.countryCode?.showCountryCodeError(requireContext())
    }

    private fun showSuccessDialog(event: SingleEvent<ProfileViewState.WarningAction>) {
        event.contentIfNotHandled?.let {
            FixInputsWarningPresenter.show(childFragmentManager)
        }
    }

    /**
     * The branch order matters: an invalid date gives the generic invalid message even if an age
     * error is also present. For example, with a valid date and MustBeGreaterThanOrEqual(min =
     * 18), the third branch inserts "18" into the message; a valid date with no age error clears
     * the error.
     */
    private fun showBirthDateError(
        isBirthDateValid: Boolean,
        age: ProfileStepDataInvalidError.AgeError?,
        inputTextlayout: TextInputLayout
    ) {
        val error = if (isBirthDateValid && age == null) {
            null
        } else if (!isBirthDateValid) {
            getFormattedString(
                requireContext(),
                StringResources.validation_error___format,
                StringResources.attributes__user__birthdate,
                StringResources.validation_error__invalid
            )
        } else if (age is ProfileStepDataInvalidError.AgeError.MustBeGreaterThanOrEqual) {
            // Builds the nested message by hand because the minimum age must be passed as a format
            // argument to the inner string.
            requireContext().run {
                getString(
                    StringResources.validation_error___format,
                    getString(StringResources.attributes__user__age),
                    getString(
                        StringResources.validation_error__greater_than_or_equal_to,
                        age.min.toString()
                    )
                )
            }
        } else {
            getFormattedString(
                requireContext(),
                StringResources.validation_error___format,
                StringResources.attributes__user__age,
                StringResources.validation_error___unknown
            )
        }
        inputTextlayout.error = error
    }

    /**
     * The middle name layout is hidden unless isReviewsEnabled is set, and is reset when shown;
     * the state layout is reset when isTrackingEnabled is off; the postcode layout is reset when
     * isCrashReportingEnabled is on.
     */
    private fun updateOptionalFields() {
        nameBinding.middleNameInputLayout.visibility = if (!FlavorConfig.isReviewsEnabled) {
            View.GONE
        } else {
            nameBinding.middleNameInputLayout.reset()
            View.VISIBLE
        }
        if (!FlavorConfig.isTrackingEnabled) {
            addressBinding.stateInputLayout.reset()
        }
        if (FlavorConfig.isCrashReportingEnabled) {
            addressBinding.postcodeInputLayout.reset()
        }
    }

    private fun focusFirstName() {
        // Called from onViewCreated, so the form opens with the first name focused and the
        // keyboard up.
        nameBinding.firstNameEditText.requestFocus()
        showKeyboard(nameBinding.firstNameEditText)
    }

    private fun showUnknownError() {
        // An indefinite snackbar stays until code dismisses it or its action is tapped, so later
        // states rely on the stored reference to remove it.
        errorSnackbar = showSnackbarIndefinite(StringResources.alert__unknown_error__message)
        {
            this.setAction(StringResources.action__retry)
            { retrySubject.onNext(Unit) }
        }
    }

    override fun submitClicks(): Observable<Unit> =
        Observable.merge(binding.nextStepFab.fabProgressCircle.clicks(), retrySubject)

    /**
     * RxBinding's textChanges emits the current text on subscribe, so the presenter gets each
     * field's starting value; the narrower return type is a legal covariant override of the
     * interface's Observable.
     */
    override fun firstNameChanges(): InitialValueObservable<CharSequence> =
        nameBinding.firstNameEditText.textChanges()

    override fun lastNameChanges(): InitialValueObservable<CharSequence> =
        nameBinding.lastNameEditText.textChanges()

    override fun middleNameChanges(): InitialValueObservable<CharSequence> =
        nameBinding.middleNameEditText.textChanges()

    /**
     * Emits the birth date picker's UI state rather than raw text.
     */
    override fun birthDateChanges(): Observable<BirthDatePickerTextInputLayout.UiState> =
        binding.birthDateTextInputLayout.state

    override fun streetChanges(): InitialValueObservable<CharSequence> =
        addressBinding.streetAddressEditText.textChanges()

    override fun postcodeChanges(): InitialValueObservable<CharSequence> =
        addressBinding.postcodeEditText.textChanges()

    override fun cityChanges(): InitialValueObservable<CharSequence> =
        addressBinding.cityEditText.textChanges()

    override fun stateChanges(): InitialValueObservable<CharSequence> =
        addressBinding.stateEditText.textChanges()

    /**
     * Emits the chosen country as a String through the picker extension.
     */
    override fun countryChanges(): Observable<String> =
        addressBinding.countryPicker.countrySelectedStream()
}
