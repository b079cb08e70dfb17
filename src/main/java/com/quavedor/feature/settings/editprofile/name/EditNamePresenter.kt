/*
 * Drives the edit-name screen: edits to the first, middle and last name fields are kept as shared
 * text streams, and each save click takes their latest values, checks first and last name for
 * blanks, and then either sends a name update to the profile repository or reports input errors.
 * Each save attempt yields a stream of SaveResult values. A scan folds these into a
 * ChangeNameState, starting from an empty FormState, and the view receives it on the main thread.
 * Input errors stay until the user edits the field, and once SuccessState is reached, later
 * results are ignored.
 */
package com.quavedor.feature.settings.editprofile.name

import account.profile.IdentificationDataValidationResult
import account.profile.InputException
import account.profile.ProfileRepository
import com.quavedor.data.profile.model.ProfileStepDataInvalidError
import com.quavedor.data.profile.model.ProfileUpdate
import feature.editprofile.name.EditNameViewModel
import com.quavedor.feature.settings.editprofile.name.ChangeNameState.FormState
import com.quavedor.feature.settings.editprofile.name.ChangeNameState.ProgressState
import com.quavedor.feature.settings.editprofile.name.ChangeNameState.UpdateError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.Logger
import presenter.BasePresenter

class EditNamePresenter(private val profileRepository: ProfileRepository) :
    BasePresenter<EditNameViewModel, ChangeNameState>() {
    /**
     * Turns the view's CharSequence text into a String; the middle and last name converters below
     * do the same for their fields.
     */
    private object FirstNameToString : (CharSequence) -> (String) {
        override fun invoke(it: CharSequence): (String) = it.toString()
    }

    private object MiddleNameToString : (CharSequence) -> (String) {
        override fun invoke(it: CharSequence): (String) = it.toString()
    }

    private object LastNameToString : (CharSequence) -> (String) {
        override fun invoke(it: CharSequence): (String) = it.toString()
    }

    /**
     * Joins a save click (Unit) with the latest three field values into one Triple. The switchMap
     * destructures it in the order first, middle, last.
     */
    private object NameTripleCombiner :
        (Unit, String, String, String) -> (Triple<String, String, String>) {
        override fun invoke(
            unit: Unit,
            firstName: String,
            middleName: String,
            lastName: String
        ): (Triple<String, String, String>) = Triple(firstName, middleName, lastName)
    }

    /**
     * Logs only a fixed message; the names themselves are never written to the log.
     */
    private object NameFilledLogger : (Triple<String, String, String>) -> (Unit) {
        override fun invoke(names: Triple<String, String, String>): Unit {
            logFilled(names)
        }

        fun logFilled(names: Triple<String, String, String>) {
            Logger.d("Identification data filled")
        }
    }

    /**
     * Runs through doOnError before the error is mapped to a result, so both input and unknown
     * failures are logged.
     */
    private object NameErrorLogger : (Throwable) -> (Unit) {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error occurred while updating name")
        }
    }

    /**
     * These mappers ignore the text and only tag which field was edited, so NameStateReducer knows
     * which error to clear.
     */
    private object FirstNameMapper : (String) -> (NameField) {
        override fun invoke(it: String): NameField = NameField.FIRST_NAME
    }

    private object LastNameMapper : (String) -> (NameField) {
        override fun invoke(it: String): NameField = NameField.LAST_NAME
    }

    /**
     * Clears only the edited field's error. For example, InputsError(blank, blank) with LAST_NAME
     * gives InputsError(blank, null). The middle name has no case because it is never validated.
     */
    private object NameStateReducer : (InputsError, NameField) -> (InputsError) {
        override fun invoke(oldState: InputsError, partialChange: NameField): (InputsError) =
            when (partialChange) {
                NameField.FIRST_NAME -> {
                    oldState.copy(firstNameError = null)
                }
                NameField.LAST_NAME -> {
                    oldState.copy(lastNameError = null)
                }
            }
    }

    /**
     * Keeps validationChanges emitting while at least one error remains; the first state with both
     * errors null ends it.
     */
    private object HasNameErrorFilter : (InputsError) -> (Boolean) {
        override fun invoke(it: InputsError): Boolean =
            it.firstNameError != null || it.lastNameError != null
    }

    private enum class NameField {
        FIRST_NAME, LAST_NAME
    }

    /**
     * Assigned in bindIntents and read by validationChanges, which is only reached from the save
     * chain built there, so they are set before use.
     */
    private lateinit var firstNameIntent: Observable<String>
    private lateinit var middleNameIntent: Observable<String>
    private lateinit var lastNameIntent: Observable<String>

    // Emits the input errors, clearing each one on the next edit of its field,
    // and emits Idle once no error is left.
    private fun validationChanges(result: IdentificationDataValidationResult): Observable<SaveResult> {
        // One Single per field that has an error, succeeding on that field's next edit. Because
        // the stream is shared, firstOrError sees only edits made after this subscription.
        val validatedFields = mutableListOf<Single<NameField>>()
        result.firstName?.let {
            firstNameIntent.firstOrError().map(FirstNameMapper).let(validatedFields::add)
        }
        result.lastName?.let {
            lastNameIntent.firstOrError().map(LastNameMapper).let(validatedFields::add)
        }
        // scan emits the initial errors first, then one state per edited field. Example: both
        // blank gives (blank, blank). Editing first name gives (null, blank), and editing last
        // name gives (null, null), which takeWhile drops before completing, and then Idle follows.
        // With no errors the list is empty, so only Idle is emitted.
        return Single.merge(validatedFields).scan(
            InputsError(
                firstNameError = result.firstName,
                lastNameError = result.lastName
            ), NameStateReducer
        ).toObservable().takeWhile(HasNameErrorFilter)
            .cast(SaveResult::class.java).concatWith(Observable.just(SaveResult.Idle))
    }

    private fun saveName(firstName: String, middleName: String, lastName: String): Observable<SaveResult> {
        // Completion becomes NameUpdateSuccess, preceded by UpdateInProgress so progress shows
        // first. An InputException's field errors are handled like the local blank checks, and any
        // other error becomes UnknownError, so this stream does not end with an error.
        return profileRepository.updateProfileRemote(
            userProfileUpdateModel = ProfileUpdate.NameUpdate(
                firstName = firstName, middleName = middleName,
                lastName = lastName
            )
        ).toSingleDefault<SaveResult>(SaveResult.NameUpdateSuccess).toObservable()
            .startWith(SaveResult.UpdateInProgress)
            .doOnError(NameErrorLogger).onErrorResumeNext { exception: Throwable ->
                when (exception) {
                    is InputException -> validationChanges(exception.identificationDataValidationResult)
                    else -> Observable.just(SaveResult.UnknownError)
                }
            }
    }

    private fun validateAndSave(firstName: String, middleName: String, lastName: String): Observable<SaveResult> {
        // Only first and last name must be non-blank, and a whitespace-only value counts as blank;
        // the middle name is sent unchecked.
        val firstNameError = firstName.isBlank().takeIf { it }
            ?.let { ProfileStepDataInvalidError.FieldErrorCode.CANNOT_BE_BLANK }
        val lastNameError = lastName.isBlank().takeIf { it }
            ?.let { ProfileStepDataInvalidError.FieldErrorCode.CANNOT_BE_BLANK }
        return if (firstNameError == null && lastNameError == null)
            saveName(firstName, middleName, lastName)
        else validationChanges(
            IdentificationDataValidationResult(
                firstName = firstNameError,
                lastName = lastNameError
            )
        )
    }

    /**
     * Folds one SaveResult into the form. InputsError keeps the existing otherError, and Idle
     * clears only input errors, leaving progress and otherError as they were.
     */
    private fun reduce(formState: FormState, partialChange: SaveResult): (ChangeNameState) = when (partialChange) {
        is SaveResult.UpdateInProgress -> {
            formState.copy(progressState = ProgressState.IN_PROGRESS, otherError = null)
        }
        is SaveResult.UnknownError -> {
            formState.copy(
                progressState = ProgressState.IDLE,
                otherError = UpdateError.UNKNOWN_ERROR
            )
        }
        is SaveResult.NameUpdateSuccess -> {
            ChangeNameState.SuccessState
        }
        is SaveResult.Idle -> {
            formState.copy(inputsError = null)
        }
        is InputsError -> {
            formState.copy(
                progressState = ProgressState.IDLE, inputsError = partialChange,
                otherError = formState.otherError
            )
        }
    }

    override fun bindIntents() {
        // share lets withLatestFrom and the firstOrError calls in validationChanges use one
        // upstream subscription per field.
        firstNameIntent = intent { view -> view.firstNameInput() }
            .map(FirstNameToString).share()
        middleNameIntent = intent { view -> view.middleNameInput() }
            .map(MiddleNameToString).share()
        lastNameIntent = intent { view -> view.lastNameInput() }
            .map(LastNameToString).share()

        // withLatestFrom drops save clicks until all three fields have emitted at least once.
        // switchMap discards the previous attempt's stream on a new click, so stale validation or
        // save results stop reaching the state.
        val savedNames = intent { nameView -> nameView.saveClicks() }.observeOn(Schedulers.io())
            .withLatestFrom(
                firstNameIntent, middleNameIntent, lastNameIntent,
                NameTripleCombiner
            )
            .doOnNext(NameFilledLogger)
            .switchMap { (firstName, middleName, lastName) ->
                validateAndSave(
                    firstName, middleName,
                    lastName
                )
            }
        // The scan emits FormState() before any click. SuccessState is terminal, and every later
        // result is ignored.
        subscribeViewState(
            savedNames.scan<ChangeNameState>(
                FormState()
            ) { viewState, partialChange ->
                when (viewState) {
                    is ChangeNameState.SuccessState -> ChangeNameState.SuccessState
                    is FormState -> reduce(
                        viewState,
                        partialChange
                    )
                }
            }.observeOn(AndroidSchedulers.mainThread())
        ) { view, viewState ->
            view.bindArgs(
                viewState
            )
        }
    }
}
