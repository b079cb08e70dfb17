/*
 * Shows the account settings screen and renders each SettingsScreenModel passed to
 * navigateToSettings. onCreateView inflates the layout, the binding delegate binds that root
 * through SettingsBindingFunction, and onViewCreated wires the rows whose behaviour never changes.
 * Each loaded state then rebinds the profile rows, account actions, delete-account footer,
 * legal-document rows and the unit and theme labels, reinstalling click listeners so they capture
 * the latest profile. Two streams flow back out: cancelClicks from the sign-out button, and
 * signOutClicks from uiEventRelay, which fires right after the sign-out warning dialog is shown.
 */
package com.quavedor.feature.settings

import app.account.AccountSettingsView
import app.account.VerificationType
import activity.InjectedMviFragment
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import attrs.ThemeAttrs
import app.extensions.getColorAttr
import com.quavedor.data.profile.model.ProfileAlert
import com.quavedor.data.profile.model.DocumentStatus
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.register.core.data.IdentificationDocumentType
import app.binding2.DocumentUpdateBinding
import duration.format.LocalizedDateFormats
import dialog.replace
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.service.di.FlavorConfig
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import androidx.navigation.fragment.findNavController
import navigation.navigateSafelyDefault
import javax.inject.Provider
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding2.view.RxView
import app.spans.replaceWithSpan
import themechooser.ThemeChooserDialogFragment
import app.di.cache.DistanceUnitDialog

class SettingsFragment :
    InjectedMviFragment<AccountSettingsView, SettingsViewModel>(),
    AccountSettingsView
{

    // Built from the root inflated in onCreateView through SettingsBindingFunction, so every use
    // below sits in view callbacks or in listeners attached to those views.
    private val binding by fragmentViewBinding(SettingsBindingFunction)

    // Medium-length localized date pattern, applied only to the profile's birth date.
    private val dateFormatter = LocalizedDateFormats.mediumDate()

    // A PublishSubject passes each Unit only to subscribers present at that moment; renderLoaded
    // emits into it after showing the sign-out warning dialog.
    private val uiEventRelay = PublishSubject.create<Unit>()

    // createPresenter asks this provider for the view model instead of the fragment holding one
    // itself.
    @Inject
    lateinit var settingsPresenter: Provider<SettingsViewModel>

    // Its flags decide whether the theme chooser row and the verification button are shown.
    @Inject
    lateinit var flavorConfig: FlavorConfig

    // Emits one Unit per tap on signOutButton; map { } drops the click value and leaves Unit.
    override fun cancelClicks(): Observable<Unit> =
        RxView.clicks(binding.signOutButton).map { }

    // Hands out the relay itself, so its events come from renderLoaded showing the warning dialog,
    // not from a button tap.
    override fun signOutClicks(): PublishSubject<Unit> = uiEventRelay

    // Passing container with attach set to false gives the root its layout params without adding
    // it to the parent.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_settings, container, false)



    override fun createPresenter(): SettingsViewModel = settingsPresenter.get()

    // Allow-access visibility is recomputed on every start, not once at creation, so it reflects
    // any change made while the fragment was stopped.
    override fun onStart() {
        super.onStart()
        binding.allowAccessView.refreshVisibility()
        // Both safe calls skip the title when the host is not an AppCompat activity or has no
        // action bar.
        asAppCompatActivity()?.apply {
            supportActionBar?.setTitle(StringResources.settings__title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViewById with a safe call leaves the listener out when the layout has no payment
        // method container.
        view.findViewById<View>(ViewIds.currentPaymentMethodContainer)?.setOnClickListener {
            findNavController().navigateSafelyDefault(SettingsFragmentDirections.actionToPaymentUpdate())
        }

        // The dialog goes into the child fragment manager under the tag unit_chooser; the row's
        // current value is set later from the view data.
        binding.measureUnitsLayout.setOnClickListener {
            DistanceUnitDialog.newInstance().replace(childFragmentManager, "unit_chooser")
        }

        // With the analytics flag on, the theme row is hidden and gets no listener; otherwise a
        // tap opens the theme chooser dialog.
        if (flavorConfig.isAnalyticsEnabled) {
            binding.themeChooserLayout.isVisible = false
        } else {
            binding.themeChooserLayout.setOnClickListener {
                ThemeChooserDialogFragment.newInstance().replace(childFragmentManager, "theme_chooser")
            }
        }
    }

    // Hidden only when the maps flag is on and the profile is not UNAPPROVED; in every other case
    // the button opens the name editor with this profile.
    private fun bindVerificationButton(
        profile: UserProfile
    ) = binding.run {
        if (flavorConfig.isMapsEnabled
            && profile.activationState != UserProfile.ActivationState.UNAPPROVED
        ) {
            verificationButton.isVisible = false
        } else {
            verificationButton.setOnClickListener {
                findNavController().navigateSafelyDefault(
                    SettingsFragmentDirections.actionToEditName(profile)
                )
            }
        }
    }

    override fun navigateToSettings(viewState: SettingsScreenModel) {
        // Finishing the host activity closes this fragment along with it; a State is rendered in
        // place.
        when (viewState) {
            SettingsScreenModel.CloseViewWithSignedOutMessage -> {
                requireActivity().finish()
            }
            is SettingsScreenModel.State -> renderLoaded(viewState)
        }
    }

    private fun renderLoaded(state: SettingsScreenModel.State) {
        // With no view data nothing is rebound, but the warning-dialog check below still runs.
        state.viewData?.let {
            // A null profile leaves the profile rows and account actions as the previous render
            // left them.
            it.userProfile?.let { profile ->
                bindProfile(profile)
                bindAccountActions(profile)
            }

            bindLegalDocuments(it.supportedLegalDocuments)

            binding.measureUnitsCurrentText.setText(it.distanceUnitOption.stringRes)
            binding.themeChooserCurrentText.setText(it.themeChooserOption.stringRes)
        }

        // Each render with the flag set shows the dialog again and emits again, so a subscriber to
        // signOutClicks sees one event per such state.
        if (state.shouldShowSignOutWarningDialog) {
            SignOutNotPossibleDialog()
                .replace(childFragmentManager, SignOutNotPossibleDialog.TAG)
            uiEventRelay.onNext(Unit)
        }
    }

    private fun bindProfile(profile: UserProfile) {
        with(binding) {
            userNameText.text = profile.fullName

            // A missing birth date formats to null, which leaves the text empty.
            birthDateText.text = profile.birthDate?.format(dateFormatter)

            emailText.text = profile.emailOrUnconfirmed

            bindVerificationButton(profile)

            // Listeners are replaced on every render, so each tap navigates with the profile from
            // the latest state.
            addressText.setOnClickListener {
                findNavController().navigateSafelyDefault(
                    SettingsFragmentDirections.actionToEditAddress(profile)
                )
            }
            changePasswordText.setOnClickListener {
                findNavController().navigateSafelyDefault(SettingsFragmentDirections.actionToEditPassword())
            }

            bindDeleteAccountFooter(profile)
        }
    }

    private fun bindAccountActions(profile: UserProfile) {
        with(binding) {

            // Only UNAPPROVED profiles get editors: the email row opens the mail editor and
            // passwordLayout opens the birth-date editor.
            if (profile.activationState == UserProfile.ActivationState.UNAPPROVED) {
                emailLayout.setOnClickListener {
                    findNavController().navigateSafelyDefault(
                        SettingsFragmentDirections.actionToEditMail(profile)
                    )
                }
                passwordLayout.setOnClickListener {
                    findNavController().navigateSafelyDefault(
                        SettingsFragmentDirections.actionToEditBirthDate(profile)
                    )
                }
            } else {
                // Listeners from an earlier render stay attached but cannot fire;
                // setOnClickListener makes a view clickable again, so a later UNAPPROVED state
                // restores the taps.
                emailLayout.isClickable = false
                passwordLayout.isClickable = false
            }
        }
    }

    // A requested deletion shows the pending text in the theme error color; any other state shows
    // base text in which the link text opens the delete-account screen.
    private fun bindDeleteAccountFooter(profile: UserProfile) = binding.run {
        deleteAccountText.apply {
            text =
                if (profile.resolveActivationState() == ProfileAlert.AccountDeletionRequested) {
                    // SpannedString freezes the builder into an immutable copy before it is set as
                    // the text.
                    SpannedString(
                        SpannableStringBuilder().apply {
                            val accountDeletionSystemDefaultText =
                                getString(StringResources.settings__delete_account_footer__pending)

                            val color = requireContext().getColorAttr(ThemeAttrs.colorError)

                            // On a fresh builder start is 0, so the span covers exactly the
                            // appended pending text, from 0 to its length.
                            val start = length
                            append(accountDeletionSystemDefaultText)
                            setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    )
                } else {
                    SpannableStringBuilder(
                        getString(StringResources.settings__delete_account_footer__base_text))
                        .apply {
                            val deleteAccountFooterLinkText =
                                getString(StringResources.settings__delete_account_footer__base_text_link)
                            // replaceWithSpan is given the link text and a ClickableSpan whose tap
                            // navigates to the delete-account screen.
                            replaceWithSpan(
                                deleteAccountFooterLinkText,
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        findNavController().navigateSafelyDefault(
                                            SettingsFragmentDirections.actionToDeleteAccount()
                                        )
                                    }
                                }
                            )
                        }
                }
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            isVisible = true
        }

    }

    // The update section is shown only when at least one document row stays visible.
    private fun bindLegalDocuments(
        map: Map<VerificationType, DocumentStatus?>
    ) = Ref.BooleanRef().apply {
        // The BooleanRef starts false and each bound row ORs in its visibility. Example: ID
        // UPLOADABLE and SELFIE ACCEPTED leave the ID row visible, so the flag ends true; an empty
        // map leaves it false. Rows whose type is missing from the map are not touched.
        map.forEach { (type, status) ->
            when (type) {
                // Identity card row, which opens the document update flow for ID_CARD.
                VerificationType.ID -> {
                    bindLegalDocumentRow(
                        this,
                        StringResources.settings__legal_document__identity_card__row,
                        binding.updateIdentityCardLayout,
                        status,
                        View.OnClickListener {
                            findNavController().navigateSafelyDefault(
                                SettingsFragmentDirections.actionToUpdateDocuments(IdentificationDocumentType.ID_CARD)
                            )
                        }
                    )
                }
                VerificationType.DRIVER_LICENSE -> {
                    bindLegalDocumentRow(
                        this,
                        StringResources.settings__legal_document__drivers_license__row,
                        binding.updateDriverLicenseLayout,
                        status,
                        View.OnClickListener {
                            findNavController().navigateSafelyDefault(
                                SettingsFragmentDirections.actionToUpdateDocuments(IdentificationDocumentType.DRIVER_LICENSE)
                            )
                        }
                    )
                }
                VerificationType.SELFIE -> {
                    bindLegalDocumentRow(
                        this,
                        StringResources.settings__legal_document__selfie__row,
                        binding.updateSelfieLayout,
                        status,
                        View.OnClickListener {
                            findNavController().navigateSafelyDefault(
                                SettingsFragmentDirections.actionToUpdateSelfie()
                            )
                        }
                    )
                }
                // Labelled as redoing the identity verification, and opens its own update screen
                // rather than the document flow.
                VerificationType.IXSAFEN -> {
                    bindLegalDocumentRow(
                        this,
                        StringResources.settings__legal_document__redo_identity_verification,
                        binding.updateIxsafenLayout,
                        status,
                        View.OnClickListener {
                            findNavController().navigateSafelyDefault(
                                SettingsFragmentDirections.actionToUpdateIxsafen()
                            )
                        }
                    )
                }

                else -> Unit
            }
        }
    }.let {
        // Reads the flag only after every entry has been bound, so a single visible row is enough.
        binding.legalDocumentsUpdateSection.isVisible = it.element
    }

    // The label and listener are set before the status is checked. setOnClickListener makes the
    // root clickable, so UPLOADABLE and UPDATABLE rows stay tappable while null, PENDING and
    // ACCEPTED switch clicks off.
    private fun bindLegalDocumentRow(
        containsAction: Ref.BooleanRef,
        @StringRes
        labelStringRes: Int,
        binding: DocumentUpdateBinding,
        status: DocumentStatus?,
        onClick: View.OnClickListener
    ) {
        binding.documentLabel.setText(labelStringRes)
        binding.root.setOnClickListener(onClick)

        when (status) {
            // A null status means no action for this document, so the row is hidden and made
            // unclickable.
            null -> {
                binding.root.isClickable = false
                binding.root.isVisible = false
            }
            DocumentStatus.UPLOADABLE -> {
                binding.root.isVisible = true
                binding.documentSecondaryText.setText(StringResources.settings__legal_document__state__upload)
            }
            DocumentStatus.UPDATABLE -> {
                binding.root.isVisible = true
                binding.documentSecondaryText.setText(StringResources.settings__legal_document__state__update)
            }
            // A pending document stays visible with its state text, but tapping it does nothing.
            DocumentStatus.PENDING -> {
                binding.root.run {
                    isClickable = false
                    isVisible = true
                }
                binding.documentSecondaryText.setText(StringResources.settings__legal_document__state__pending)
            }
            DocumentStatus.ACCEPTED -> {
                binding.root.run {
                    isClickable = false
                    isVisible = false
                }
            }
        }
        // OR-accumulation: once any row is visible the flag stays true for the rest of the loop.
        containsAction.let { param ->
            param.element = param.element || binding.root.isVisible
        }
    }

    companion object

}
