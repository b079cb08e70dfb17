/*
 * Screen for editing the user's first, middle and last name, acting as the view side of an MVP
 * pair whose presenter comes from an injected provider. It gives the presenter text-change streams
 * for each field and one merged stream of save requests. It draws each ChangeNameState sent back
 * through bindArgs: fab progress, per-field errors, a retry snackbar for other errors, and
 * navigating up on success. The name-field binding is attached in onViewCreated, so the input
 * streams and rendering only work after that call has run.
 */
package com.quavedor.feature.settings.editprofile.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding2.EditNameBinding
import app.binding2.NameFieldsBinding
import javax.inject.Provider
import app.di.StringResources
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.setFieldError
import app.fragment.BaseMvpBindingFragment
import app.service.di.FlavorConfigProvider
import com.quavedor.data.profile.model.UserProfile
import feature.editprofile.name.EditNameFragmentArgs
import feature.editprofile.name.EditNameViewModel
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class EditNameFragment :
    BaseMvpBindingFragment<EditNameViewModel, EditNamePresenter, EditNameBinding>(),
    EditNameViewModel {
    @Inject
    lateinit var presenter: Provider<EditNamePresenter>

    private var _binding: NameFieldsBinding? = null
    private val args by navArgs<EditNameFragmentArgs>()
    private val submitSubject = PublishSubject.create<Unit>()

    override fun createPresenter(): EditNamePresenter = presenter.get()

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): EditNameBinding = EditNameBinding.inflate(layoutInflater, container, false)

    override fun firstNameInput() = binding.firstNameEditText.textChanges()
    override fun lastNameInput() = binding.lastNameEditText.textChanges()
    override fun middleNameInput() = binding.middleNameEditText.textChanges()

    /**
     * A save can come from three sources: a retry from the snackbar, a tap on the fab, or the Done
     * action on the last-name field; map turns that action's Int into Unit so all three streams
     * share one type.
     */
    override fun saveClicks() = Observable.merge(
        submitSubject, requireBaseBinding().fabProgress.fab.clicks(), binding.lastNameEditText
            .editorActions { it == EditorInfo.IME_ACTION_DONE }
            .map { }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after super.onViewCreated has built the content binding, because every field
        // access below reads through the binding getter.
        _binding = NameFieldsBinding.bind(requireContentBinding().root)

        updateVisibility()

        // Set here so the IME_ACTION_DONE filter in saveClicks matches the last-name keyboard
        // action.
        binding.lastNameEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        // Fills the fields only on first creation, so text restored after a configuration change
        // is not overwritten by the profile from the arguments.
        if (savedInstanceState == null) populateFields(args.userProfile)

        binding.firstNameEditText.requestFocusAndShowKeyboard()
    }

    override fun bindArgs(viewState: ChangeNameState) {
        when (viewState) {
            // The fab shows its finished state before the screen pops back.
            ChangeNameState.SuccessState -> {
                requireBaseBinding().fabProgress.fab.showFinish()
                findNavController().navigateUp()
            }
            is ChangeNameState.FormState -> renderContent(formState = viewState)
        }
    }

    private fun renderContent(formState: ChangeNameState.FormState) {
        val fab = requireBaseBinding().fabProgress.fab

        when (formState.progressState) {
            ChangeNameState.ProgressState.IN_PROGRESS -> fab.showProgress()
            ChangeNameState.ProgressState.IDLE -> fab.hideProgress()
        }

        setFieldError(
            error = formState.inputsError?.firstNameError,
            textInputLayout = binding.firstNameLayout,
            attributeNameRes = StringResources.attributes__user__first_name
        )
        setFieldError(
            error = formState.inputsError?.lastNameError,
            textInputLayout = binding.lastNameLayout,
            attributeNameRes = StringResources.attributes__user__last_name
        )

        // A non-null otherError shows a snackbar whose retry pushes into submitSubject, which
        // re-enters the flow through saveClicks.
        if (formState.otherError == null) {
            dismissSnackbar()
        } else {
            showRetrySnackbar { submitSubject.onNext(Unit) }
        }
    }

    private fun updateVisibility() {
        // The middle-name field is only shown when the flavor config enables reviews.
        binding.middleNameLayout.isVisible = FlavorConfigProvider.getFlavorConfig().isReviewsEnabled
    }

    private fun populateFields(userProfile: UserProfile) = with(binding) {
        firstNameEditText.setText(userProfile.firstName)
        middleNameEditText.setText(userProfile.middleName)
        lastNameEditText.setText(userProfile.lastName)
    }

    /**
     * requireNotNull throws if this is read before onViewCreated sets _binding.
     */
    private val binding: NameFieldsBinding get() = requireNotNull(_binding)

    companion object
}
