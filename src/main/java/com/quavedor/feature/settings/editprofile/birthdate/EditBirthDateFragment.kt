/*
 * Fragment that edits the profile birth date and acts as the MVP view for a presenter obtained
 * lazily. It gives the presenter the date field's state stream and one merged stream of done
 * signals, and the presenter sends view states back through setListener. Success finishes the
 * button animation and navigates up. A State value drives the progress spinner, a retry snackbar
 * and the field's error text. The field is prefilled from the navigation argument's profile only
 * on a fresh start.
 */
package com.quavedor.feature.settings.editprofile.birthdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.birthdate.BirthDateView
import app.di.birthdate.EditBirthDateFragmentArgs
import com.quavedor.data.profile.model.ProfileStepDataInvalidError
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.view.clicks
import app.binding2.EditBirthDateBinding
import dagger.Lazy
import app.extensions.getFormattedString
import app.extensions.requestFocusAndShowKeyboard
import app.fragment.BaseMvpBindingFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import resources.R

class EditBirthDateFragment : BaseMvpBindingFragment<BirthDateView, EditBirthDatePresenter, EditBirthDateBinding>(),
    BirthDateView {

    /**
     * Held as Lazy so the presenter is only built when createPresenter calls get.
     */
    lateinit var presenter: Lazy<EditBirthDatePresenter>

    private val viewEvents = PublishSubject.create<Unit>()

    private val binding get() = requireContentBinding()

    /**
     * Any state without an error dismisses the snackbar, so a stale retry prompt disappears once a
     * later state arrives.
     */
    private fun renderFormState(state: BirthDateViewState.State) {
        with(requireBaseBinding().fabProgress) {
            when (state.progressState) {
                BirthDateViewState.ProgressState.IN_PROGRESS -> fab.showProgress()
                BirthDateViewState.ProgressState.IDLE -> fab.hideProgress()
            }
        }

        when (state.otherError) {
            // retrying re-emits the done event
            BirthDateViewState.ErrorKind.UNKNOWN_ERROR -> showRetrySnackbar { viewEvents.onNext(Unit) }
            null -> dismissSnackbar()
        }

        val isBirthDateValid = state.isBirthDateValid
        val ageInvalidErrors = state.ageInvalid

        showValidationError(isBirthDateValid, ageInvalidErrors, binding.birthDateTextInputLayout)
    }

    private fun populateBirthDate() {
        binding.birthDateTextInputLayout.birthDate = args.userProfile.birthDate
    }

    override fun createPresenter() = presenter.get()

    override fun createContentBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        EditBirthDateBinding.inflate(layoutInflater, container, false)

    override fun dateInputChanges() =
        birthDateChanges

    override fun setListener(viewState: BirthDateViewState) {
        when (viewState) {
            // Shows the FAB's finish state before popping back to the previous screen.
            BirthDateViewState.Success -> {
                requireBaseBinding().fabProgress.fab.showFinish()

                findNavController().navigateUp()
            }
            is BirthDateViewState.State -> renderFormState(viewState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills only on first creation, so a recreated fragment keeps its restored input
        // instead of resetting it to the profile value.
        if (savedInstanceState == null) {
            populateBirthDate()
        }
        binding.birthDateTextInputLayout.requestFocusAndShowKeyboard()
    }

    /**
     * Snackbar retries and FAB taps reach the presenter as one stream, so a retry submits exactly
     * like pressing the button.
     */
    override fun doneClicks(): Observable<Unit> =
        Observable.merge(viewEvents, requireBaseBinding().fabProgress.fab.clicks())

    /**
     * Lazy, so the binding is read on first access after the content view exists, and every caller
     * gets the same stream instance.
     */
    private val birthDateChanges by lazy {
        binding.birthDateTextInputLayout.state
    }

    private val args: EditBirthDateFragmentArgs by navArgs()

    private fun showValidationError(
        isBirthDateValid: Boolean,
        ageError: ProfileStepDataInvalidError.AgeError?,
        layout: TextInputLayout
    ) {
        // A valid date with no age error clears the message. An invalid date takes precedence over
        // any age error. A MustBeGreaterThanOrEqual error with min 18 shows the age attribute with
        // the greater-than-or-equal text built from "18". Any other age error falls back to the
        // generic unknown text.
        val message: String? = when {
            isBirthDateValid && ageError == null -> null
            !isBirthDateValid -> requireContext().getFormattedString(
                R.string.validation_error___format,
                R.string.attributes__user__birthdate,
                R.string.validation_error__invalid
            )
            ageError is ProfileStepDataInvalidError.AgeError.MustBeGreaterThanOrEqual ->
                requireContext().let { context ->
                    context.getString(
                        R.string.validation_error___format,
                        context.getString(R.string.attributes__user__age),
                        context.getString(
                            R.string.validation_error__greater_than_or_equal_to,
                            ageError.min.toString()
                        )
                    )
                }
            else -> requireContext().getFormattedString(
                R.string.validation_error___format,
                R.string.attributes__user__age,
                R.string.validation_error___unknown
            )
        }
        // Setting a null message removes any error shown earlier on the layout.
        layout.error = message
    }

    companion object
}
