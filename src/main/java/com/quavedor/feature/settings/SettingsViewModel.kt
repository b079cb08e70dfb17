/*
 * Drives the account settings screen as a Mosby MVI presenter. bindIntents turns two view click
 * streams and four repository streams into PartialChange events, merges them, and folds them with
 * scan into a SettingsScreenModel. That model is rendered on the main thread through
 * view.navigateToSettings. A successful sign-out switches the state to
 * CloseViewWithSignedOutMessage, after which rendering stops. A failed sign-out sets a warning
 * flag that the next signOutClicks event clears.
 */
package com.quavedor.feature.settings

import themechooser.ThemeChooserRepository
import app.account.AccountSettingsView
import app.account.SignOutUseCase
import app.account.VerificationType
import com.quavedor.data.configuration.model.Configuration
import com.quavedor.data.profile.model.DocumentStatus
import com.quavedor.data.profile.model.DocumentType
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.registration.model.RegistrationStepEnum
import account.profile.ProfileRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import app.configuration.ConfigurationRepository
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.di.cache.DistanceUnitRepository

class SettingsViewModel(
    private val signOutManager: SignOutUseCase,
    private val userProfileRepository: ProfileRepository,
    private val configurationRepository: ConfigurationRepository,
    private val distanceUnitRepository: DistanceUnitRepository,
    private val themeChooserRepository: ThemeChooserRepository,
) : MviBasePresenter<AccountSettingsView, SettingsScreenModel>() {

  /**
   * Mosby calls this once, when the first view attaches; later views are bound to the same
   * streams.
   */
  override fun bindIntents() {
    val primaryIntents = intent { it.signOutClicks() }
    // Each signOutClicks event becomes CantSignOutShown, which resets
    // shouldShowSignOutWarningDialog to false.
    val cantSignOutShown = primaryIntents.map { PartialChange.CantSignOutShown }
    // cancelClicks events are moved to the io scheduler before the sign-out call is made.
    val secondaryIntents = intent { it.cancelClicks() }
        .observeOn(Schedulers.io())

    // With switchMap, a new event drops a sign-out still in progress. Completion maps to
    // SignedOut, and an error becomes CantSignOutError, so failures do not end the stream and
    // later attempts still run.
    val signOutResult = secondaryIntents.switchMap {
      signOutManager.signOut()
          .toSingleDefault<PartialChange>(PartialChange.SignedOut)
          .toObservable()
          .onErrorResumeNext(Observable.just(PartialChange.CantSignOutError))
    }

    // combineLatest emits nothing until all four sources have emitted once. After that, any new
    // emission rebuilds ViewData from the latest value of each source.
    val profileData: Observable<PartialChange.ViewDataAvailable> =
        Observables.combineLatest(
            userProfileRepository.profileStream,
            configurationRepository.getConfigFlow(),
            distanceUnitRepository.getUnits(),
            themeChooserRepository.selectedOption,
        ) { optionalProfile, configuration, distanceUnit, themeChoice ->
          val userProfile = optionalProfile.getOrNull()
          // The profile may be absent, and then every document status except possibly Ixsafen is
          // null.
          val documentStatuses = buildDocumentStatuses(configuration, userProfile)
          SettingsScreenModel.ViewData(
              userProfile,
              configuration,
              documentStatuses,
              distanceUnit,
              themeChoice,
          )
        }
            .map { viewData -> PartialChange.ViewDataAvailable(viewData) }

    // merge interleaves events in arrival order; it gives no ordering between the sources.
    val partialChanges: Observable<PartialChange> =
      Observable.merge(
          signOutResult,
          cantSignOutShown,
          profileData,
      )

    // scan emits the empty State() first, so the view renders before any data arrives.
    val state = partialChanges
        .scan<SettingsScreenModel>(SettingsScreenModel.State()) { previousState, changes ->
          when (previousState) {
            is SettingsScreenModel.State -> applyPartialChange(previousState, changes)
            // This state absorbs every later change, so once signed out the state never reverts.
            SettingsScreenModel.CloseViewWithSignedOutMessage -> SettingsScreenModel.CloseViewWithSignedOutMessage
          }
        }

    // Rendering ends with the signed-out state.
    val renderableStateObservable = state.takeUntil { it == SettingsScreenModel.CloseViewWithSignedOutMessage }

    // takeUntil with a predicate emits the matching item before completing, so the view still
    // receives CloseViewWithSignedOutMessage exactly once.
    subscribeViewState(
        renderableStateObservable.observeOn(AndroidSchedulers.mainThread()),
        { view, viewState -> view.navigateToSettings(viewState) },
    )
  }

  /**
   * Example: State(flag false) followed by CantSignOutError gives flag true; a later
   * CantSignOutShown sets it false again. ViewDataAvailable replaces viewData and keeps the flag
   * unchanged.
   */
  private fun applyPartialChange(
      previousState: SettingsScreenModel.State,
      changes: PartialChange,
  ): SettingsScreenModel {
    return when (changes) {
      PartialChange.CantSignOutError -> previousState.copy(shouldShowSignOutWarningDialog = true)
      PartialChange.CantSignOutShown -> previousState.copy(shouldShowSignOutWarningDialog = false)
      is PartialChange.SignedOut -> SettingsScreenModel.CloseViewWithSignedOutMessage
      is PartialChange.ViewDataAvailable -> previousState.copy(viewData = changes.viewData)
    }
  }

  /**
   * Returns one map entry per VerificationType, and entries may hold null. If legalDocuments holds
   * only SELFIE, the ID and DRIVER_LICENSE entries are null. The when must cover every
   * VerificationType.
   */
  private fun buildDocumentStatuses(configuration: Configuration, userProfile: UserProfile?) =
      VerificationType.entries.associateWith { verificationType ->
        when (verificationType) {
          VerificationType.ID -> {
            val documentStatus = userProfile?.legalDocuments
                ?.get(DocumentType.IDENTITY_CARD)
            documentStatus
          }
          VerificationType.DRIVER_LICENSE -> {
            val documentStatus = userProfile?.legalDocuments
                ?.get(DocumentType.DRIVER_LICENSE)
            documentStatus
          }
          VerificationType.SELFIE -> {
            val documentStatus = userProfile?.legalDocuments
                ?.get(DocumentType.SELFIE)
            documentStatus
          }
          VerificationType.IXSAFEN -> {
            // Only unapproved users can update when the configuration includes the Ixsafen step.
            when {
              // A null profile never matches, so the Ixsafen entry is null until a profile loads.
              userProfile?.activationState == UserProfile.ActivationState.UNAPPROVED
                  && configuration.registrationSteps.contains(RegistrationStepEnum.IXSAFEN_DOCUMENTS) ->
                DocumentStatus.UPDATABLE
              else -> null
            }
          }
        }
      }

  /**
   * Being sealed lets the when in applyPartialChange stay exhaustive without an else branch.
   */
  sealed class PartialChange {
    data object CantSignOutError : PartialChange()
    data object CantSignOutShown : PartialChange()
    data object SignedOut : PartialChange()
    data class ViewDataAvailable(
        val viewData: SettingsScreenModel.ViewData,
    ) : PartialChange()
  }
}
