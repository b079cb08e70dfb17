/*
 * Hosts the edit-address form for an MVP presenter, exposing its text fields, country picker and
 * submit actions as Rx streams, and rendering the presenter's send state back onto the form. On
 * first creation the fields are filled from the navigation argument's user profile, the street
 * field takes focus, and the current flavor hides the state or postcode layouts. Rendering drives
 * the FAB progress indicator, field errors, a retry snackbar and the fix-inputs warning dialog.
 * The form binding exists only between onViewCreated and onDestroyView, and every stream getter
 * depends on it.
 */
package com.quavedor.feature.settings.editprofile.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavedor.feature.settings.editprofile.address.EditAddressViewState.AddressSendViewState
import com.quavedor.feature.settings.editprofile.address.EditAddressViewState.WarningDialogVisibility
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import config.Flavor
import dagger.Lazy
import app.binding2.AddressFormBinding
import app.binding2.EditAddressBinding
import app.resources.FixInputsWarningPresenter
import app.extensions.countrySelectedStream
import extensions.hide
import app.extensions.hideKeyboard
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.setFieldError
import app.extensions.showCountryCodeError
import app.fragment.BaseMvpBindingFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import account.profile.AddressValidationResult
import app.di.settings.EditAddressView
import app.di.settings.EditAddressFragmentArgs
import translations.R

class EditAddressFragment : BaseMvpBindingFragment<EditAddressView, EditAddressPresenter, EditAddressBinding>(), EditAddressView {
    @Inject
    lateinit var presenter: Lazy<EditAddressPresenter>

    /**
     * Holds suppliers rather than layouts, so each lookup reads the current binding. Only street,
     * postcode and city are listed, so clearErrors leaves the state layout's error untouched.
     */
    private val inputLayouts: List<() -> TextInputLayout> by lazy {
        createInputLayouts()
    }

    private val viewModel: EditAddressFragmentArgs by navArgs()
    /**
     * Receives submits from the retry snackbar's action.
     */
    private val submitSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Non-null only between onViewCreated and onDestroyView. Outside that window, requireBinding
     * throws IllegalArgumentException.
     */
    private var binding: AddressFormBinding? = null
    private val requireBinding: AddressFormBinding
        get() = requireNotNull(binding)

    override fun createPresenter(): EditAddressPresenter = presenter.get()

    override val cityChanges: InitialValueObservable<CharSequence>
        get() = requireBinding.cityEditText
            .textChanges()

    override val postcodeChanges: InitialValueObservable<CharSequence>
        get() = requireBinding.postcodeEditText
            .textChanges()

    override val stateChanges: InitialValueObservable<CharSequence>
        get() = requireBinding.stateEditText
            .textChanges()

    override val streetAddressChanges: InitialValueObservable<CharSequence>
        get() = requireBinding.streetAddressEditText
            .textChanges()

    /**
     * Within the stream returned by each call, replay(1).refCount() shares one picker subscription
     * and hands the latest selection to later subscribers while any subscriber remains.
     */
    override val countryCodeSelections: Observable<String>
        get() = requireBinding.countryPicker
            .countrySelectedStream()
            .replay(1)
            .refCount()

    override val submitClicks: Observable<Unit>
        get() {
            val submits: PublishSubject<Unit> = submitSubject
            val allKeyboardFabClicks = requireBaseBinding().fabProgress.fab.clicks()
            // Retry submits and FAB clicks reach the presenter as one submit stream.
            val merged = Observable.merge<Unit>(submits, allKeyboardFabClicks)

            return merged
        }

    override val navigationRelay: Subject<Unit> by lazy { PublishSubject.create<Unit>() }

    override fun createContentBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): EditAddressBinding {
        return EditAddressBinding.inflate(layoutInflater, container, false)
    }

    override fun render(viewState: EditAddressViewState) {
        // Only the send state is rendered here.
        handleAction(viewState.addressSendViewState)
    }

    override fun onDestroyView() {
        // The keyboard is hidden after super but before the binding is cleared, because
        // requireBinding would throw once it is null.
        super<BaseMvpBindingFragment>.onDestroyView()
        this.requireBinding.streetAddressEditText.hideKeyboard()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The address form views sit inside the content binding's root, so they are bound from it.
        val addressForm = AddressFormBinding.bind(requireContentBinding().getRoot())

        this.binding = addressForm

        // Skipped on recreation, so restored field text is not overwritten by the profile values.
        if (savedInstanceState == null) {
            populateFields()
        }

        requireBinding.streetAddressEditText.requestFocusAndShowKeyboard()

        updateFieldVisibility()
    }

    private fun createInputLayouts(): List<() -> TextInputLayout> {
        return listOf(
            { requireBinding.streetInputLayout },
            { requireBinding.postcodeInputLayout },
            { requireBinding.cityInputLayout }
        )
    }

    private fun handleAction(sendState: AddressSendViewState) {
        val fabLayout = requireBaseBinding().fabProgress
        when (sendState) {
            AddressSendViewState.InProgress -> {
                // Clears field errors and any snackbar before showing progress.
                resetState()
                fabLayout.fab.showProgress()
            }
            AddressSendViewState.Success -> {
                fabLayout.fab.showFinish()
                // Success leaves the screen by navigating up.
                findNavController().navigateUp()
            }
            AddressSendViewState.Idle -> {
                resetState()
                fabLayout.fab.hideProgress()
            }
            AddressSendViewState.UnknownError -> {
                fabLayout.fab.hideProgress()
                // An unknown error offers a retry snackbar and clears field errors. The snackbar
                // is not dismissed here, unlike in the other branches.
                onRetryClicked()
                clearErrors()
            }
            is AddressSendViewState.Error -> {
                fabLayout.fab.hideProgress()
                // A validation error stops progress, dismisses the snackbar and marks the invalid
                // fields.
                dismissSnackbar()
                showValidationErrors(
                    sendState.addressValid,
                    sendState.shouldShowWarningDialog
                )
            }

            else -> {}
        }
    }

    private fun showValidationErrors(
        result: AddressValidationResult,
        warningVisibility: WarningDialogVisibility
    ) {
        requireBinding.apply {
            setFieldError(result.streetAddress, streetInputLayout, R.string.attributes__user__address_street)
            setFieldError(
                result.postcode,
                postcodeInputLayout,
                R.string.attributes__user__address_zip
            )
            setFieldError(result.state, stateInputLayout, R.string.attributes__user__address_state)
            setFieldError(
                result.city,
                cityInputLayout,
                R.string.attributes__user__address_city
            )
            // A country-code error is reported through the context rather than on an input layout,
            // and only when present.
            result.countryCode?.let { countryCode ->
                countryCode.showCountryCodeError(requireContext())
            }
        }

        when (warningVisibility) {
            // Showing the dialog also emits on navigationRelay. Any other visibility does nothing.
            WarningDialogVisibility.SHOW ->
                FixInputsWarningPresenter.show(childFragmentManager)
                    .also { navigationRelay.onNext(Unit) }
            else -> Unit
        }
    }

    private fun onRetryClicked() {
        // The action pushes Unit into submitSubject, which submitClicks merges with FAB clicks, so
        // a retry looks like a normal submit.
        showRetrySnackbar {
            submitSubject.onNext(Unit)
        }
    }

    private fun resetState() {
        clearErrors()
        dismissSnackbar()
    }

    private fun clearErrors() {

        // Each supplier runs at clear time and therefore needs the binding to be set.
        inputLayouts.forEach { getTIL ->
            getTIL().error = null
        }
    }

    private fun populateFields() {
        requireBinding.apply {
            // Reads the profile carried in the navigation arguments.
            viewModel.userProfile.run {
                streetAddressEditText.setText(addressStreet)
                postcodeEditText.setText(addressZip)
                cityEditText.setText(addressCity)
                stateEditText.setText(addressState)
                countryPicker.setCountryForNameCode(addressCountryCode)
            }
        }
    }

    private fun updateFieldVisibility() {
        // The layouts are only ever hidden here, never shown again. A flavor without a state field
        // hides the state layout, and hidesPostcode hides the postcode layout.
        val flavorConfig = Flavor.CURRENT
        if (!flavorConfig.hasStateField) {
            requireBinding.stateInputLayout.hide()
        }
        if (flavorConfig.hidesPostcode) {
            requireBinding.postcodeInputLayout.hide()
        }
    }

    companion object
}
