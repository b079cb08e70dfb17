/*
 * Turns done clicks into a remote birth date update and a stream of view states. Each click takes
 * the latest date input: an empty date marks the field invalid, and a selected one is sent to the
 * repository. Partial changes are folded by reduceState, starting from a default State, and
 * rendered on the main thread until Success.
 */
package com.quavedor.feature.settings.editprofile.birthdate

import account.profile.InputException
import account.profile.ProfileRepository
import app.di.birthdate.BirthDateView
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.data.profile.model.ProfileUpdate
import org.threeten.bp.LocalDate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import presenter.BasePresenter

class EditBirthDatePresenter(
    private val userProfileRepository: ProfileRepository,
) : BasePresenter<BirthDateView, BirthDateViewState>() {

    /**
     * Assigned first in bindIntents, because withInitialChange reads it and must not run before
     * then.
     */
    private lateinit var birthDateIntent: Observable<BirthDatePickerTextInputLayout.UiState>

    override fun bindIntents() {
        // Shared so that withLatestFrom and each later firstElement subscription use one upstream
        // subscription to the date input.
        birthDateIntent = intent(BirthDateView::dateInputChanges).share()

        // A click that comes before any date emission is dropped by withLatestFrom, and switchMap
        // disposes of a running save or validation when a new click arrives.
        val partialChanges = intent(BirthDateView::doneClicks)
            .withLatestFrom(birthDateIntent) { _, birth -> birth }
            .switchMap {
                when (it) {
                    BirthDatePickerTextInputLayout.UiState.Empty -> withInitialChange(PartialChange.Cleared)
                    is BirthDatePickerTextInputLayout.UiState.Selected -> submitBirthDate(it.localDate)
                }
            }

        // Once saved, the state stays at Success whatever follows
        val states = partialChanges.scan<BirthDateViewState>(BirthDateViewState.State()) { viewState, partialChange ->
            if (viewState == BirthDateViewState.Success) viewState else reduceState(viewState as BirthDateViewState.State, partialChange)
        }

        bind(states.observeOn(AndroidSchedulers.mainThread()), BirthDateView::setListener)
    }

    private fun submitBirthDate(birthDate: LocalDate): Observable<PartialChange> {
        // A successful call yields Saving then Saved, which reduceState turns into IN_PROGRESS and
        // then Success.
        return userProfileRepository.updateProfileRemote(ProfileUpdate.BirthDateUpdate(birthDate))
            .toSingleDefault(PartialChange.Saved as PartialChange)
            .toObservable()
            .startWith(PartialChange.Saving)
            .onErrorResumeNext { t: Throwable ->
                when (t) {
                    is InputException -> {
                        val ageError = t.identificationDataValidationResult.age
                        // An InputException without an age result still marks the field invalid
                        // through Cleared.
                        if (ageError == null) {
                            withInitialChange(PartialChange.Cleared)
                        } else {
                            withInitialChange(PartialChange.AgeInvalid(ageError))
                        }
                    }
                    else -> Observable.just<PartialChange>(PartialChange.UnknownFailure)
                }
            }
    }

    // Emits the given change, then Validated as soon as the birth date input emits
    private fun withInitialChange(initialChange: PartialChange): Observable<PartialChange> {
        // The shared input does not replay, so Validated waits for the user's next date change.
        return birthDateIntent.firstElement()
            .map {
                PartialChange.Validated as PartialChange
            }
            .toObservable()
            .startWith(initialChange)
    }


    /**
     * Each change edits only its own fields. For example, AgeInvalid on an IN_PROGRESS State gives
     * IDLE with the age error and leaves isBirthDateValid as it was.
     */
    private fun reduceState(state: BirthDateViewState.State, partialChange: PartialChange): BirthDateViewState = when (partialChange) {
        // Clears the age error but leaves otherError and progressState unchanged.
        PartialChange.Validated -> state.copy(isBirthDateValid = true, ageInvalid = null)
        PartialChange.Cleared -> state.copy(isBirthDateValid = false, progressState = BirthDateViewState.ProgressState.IDLE)
        is PartialChange.AgeInvalid -> state.copy(ageInvalid = partialChange.ageError, progressState = BirthDateViewState.ProgressState.IDLE)
        PartialChange.Saving -> state.copy(otherError = null, progressState = BirthDateViewState.ProgressState.IN_PROGRESS)
        PartialChange.Saved -> BirthDateViewState.Success
        PartialChange.UnknownFailure -> state.copy(otherError = BirthDateViewState.ErrorKind.UNKNOWN_ERROR, progressState = BirthDateViewState.ProgressState.IDLE)
    }
}
