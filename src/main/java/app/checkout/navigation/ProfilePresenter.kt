/*
 * Presenter for a profile form that merges the view's field streams into identification and
 * address data, sends that data through registrationController on each submit click, and renders
 * the outcome as a ProfileViewState. All field intents are lazy, shared streams: bindIntents
 * combines them, and validateFormInputs subscribes to them again to watch for edits. A submit
 * yields InProgress, then Success or UnknownError. On an InputException it yields an Error state
 * and clears each flagged field as the user edits it, then returns to Idle.
 */
package app.checkout.navigation

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.register.core.data.model.RegistrationStepBody
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.extensions.SingleEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate
import logging.Logger
import app.checkout.navigation.ProfileViewState.SendState
import app.checkout.navigation.ProfileViewState.SendState.Error
import app.checkout.navigation.ProfileViewState.SendState.Idle
import app.checkout.navigation.ProfileViewState.SendState.InProgress
import app.checkout.navigation.ProfileViewState.SendState.Success
import app.checkout.navigation.ProfileViewState.SendState.UnknownError
import app.checkout.navigation.ProfileViewState.WarningAction
import app.provide.services.RegistrationController
import account.profile.AddressValidationResult
import account.profile.IdentificationDataValidationResult
import account.profile.InputException

class ProfilePresenter(
    private val registrationController: RegistrationController
) : MviBasePresenter<RegisterProfileView, ProfileViewState>() {

    /**
     * One value per field whose validation error can be cleared by an edit; reduceInputError maps
     * each value to the part of the error it clears.
     */
    private enum class CancelErrorEvent {
        FIRST_NAME, LAST_NAME, BIRTH_DATE, STREET_ADDRESS, POSTCODE, CITY, COUNTRY_CODE
    }

    /**
     * share() lets combineLatest in bindIntents and the firstOrError watchers in
     * validateFormInputs use one upstream subscription. Being lazy, intent() first runs when
     * bindIntents reads the value.
     */
    private val firstNameInput by lazy { intent(RegisterProfileView::firstNameChanges).share() }

    /**
     * Fed by middleNameChanges. It fills the second slot of IdentificationCombiner, so its text
     * becomes middleName.
     */
    private val lastNameInput by lazy { intent(RegisterProfileView::middleNameChanges).share() }

    /**
     * Fed by lastNameChanges. It fills the third slot of IdentificationCombiner, and its first
     * edit clears the LAST_NAME error.
     */
    private val countryCodeInput by lazy { intent(RegisterProfileView::lastNameChanges).share() }

    private val birthDateInput by lazy { intent(RegisterProfileView::birthDateChanges).share() }

    private val streetAddressInput by lazy { intent(RegisterProfileView::streetChanges).share() }

    /**
     * Fed by postcodeChanges. It fills AddressCombiner's second argument, and its first edit
     * clears the POSTCODE error.
     */
    private val cityInput by lazy { intent(RegisterProfileView::postcodeChanges).share() }

    /**
     * Fed by cityChanges. It fills AddressCombiner's third argument, and its first edit clears the
     * CITY error.
     */
    private val postcodeInput by lazy { intent(RegisterProfileView::cityChanges).share() }

    private val houseNumberInput by lazy { intent(RegisterProfileView::stateChanges).share() }

    /**
     * It has no startWith, so collectedAddressData stays silent until the view reports a country
     * at least once.
     */
    private val countryIntent by lazy {
        intent { it.countryChanges().observeOn(AndroidSchedulers.mainThread()) }.share()
    }

    /**
     * Snapshot of both data groups taken at the moment of a submit click.
     */
    private data class CollectedViewData(
        val identificationData: IdentificationViewData,
        val addressData: AddressViewData
    )

    override fun bindIntents() {
        /**
         * startWith lets combineLatest emit before every field is typed in. If only "Ann" is
         * entered as first name, the result is IdentificationViewData("Ann", null, "", null).
         */
        val collectedIdentificationData = Observable.combineLatest(
            firstNameInput.map(FirstNameTextMapper).startWith(""),
            lastNameInput.map(SurnameTextMapper).startWith(""),
            countryCodeInput.map(ForenameTextMapper).startWith(""),
            birthDateInput.startWith(BirthDatePickerTextInputLayout.UiState.Empty),
            IdentificationCombiner
        ).doOnNext(IdentificationFilledLogger)

        /**
         * Emits only after countryIntent's first value, since that is the one input without a
         * start value.
         */
        val collectedAddressData = Observable.combineLatest(
            streetAddressInput.map(StreetAddressTextMapper).startWith(""),
            cityInput.map(CityTextMapper).startWith(""),
            postcodeInput.map(PostcodeTextMapper).startWith(""),
            houseNumberInput.map(CityTextMapperPlaceholder).startWith(""),
            countryIntent,
            AddressCombiner
        ).doOnNext(AddressFilledLogger)

        /**
         * withLatestFrom reads the data at click time and drops clicks that come before both
         * combined streams have emitted. Edits made after a click do not resend.
         */
        val collectedData = intent { it.submitClicks() }
            .withLatestFrom(
                collectedIdentificationData,
                collectedAddressData,
                CollectedViewDataFactory
            )

        /**
         * switchMap drops the previous send or error-watching flow when a new click arrives.
         * distinctUntilChanged skips repeated equal states before rendering on the main thread.
         */
        subscribeViewState(
            collectedData
                .switchMap { sendProfile(it.identificationData, it.addressData) }
                .startWith(Idle)
                .map(ViewStateConstructor)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
        ) { view, viewState -> view.render(viewState) }
    }

    /**
     * Emits InProgress, then Success once the submission completes. Because onErrorResumeNext sits
     * after startWith, InProgress has already been shown when a failure is mapped.
     */
    private fun sendProfile(
        identification: IdentificationViewData,
        address: AddressViewData
    ): Observable<SendState> =
        registrationController.submitProfileStep(identification.toRegistrationData(address))
            .andThen(Observable.just<SendState>(Success))
            .startWith(InProgress)
            .onErrorResumeNext(Function {
                // The exception carries both validation results, and they seed the error flow.
                if (it is InputException) {
                    validateFormInputs(it.identificationDataValidationResult, it.addressDataValidationResult)
                } else {
                    Observable.just(UnknownError)
                }
            })

    // Shows the validation errors and clears each one as soon as its field is edited again;
    // falls back to idle once no error is left.
    private fun validateFormInputs(
        identificationValidation: IdentificationDataValidationResult,
        addressValidation: AddressValidationResult
    ): Observable<SendState> {
        // Each Single completes on the next value from a shared stream after subscription, so only
        // a new edit counts. With an empty list, Single.merge completes at once and the seed Error
        // is the only candidate before Idle.
        val fieldsToWatch = mutableListOf<Single<CancelErrorEvent>>()
        if (identificationValidation.firstName != null) {
            val firstNameChanged =
                firstNameInput.firstOrError().map(FirstNameMapper)
            fieldsToWatch.add(firstNameChanged)
        }
        if (identificationValidation.lastName != null) {
            val middleNameChanged =
                countryCodeInput.firstOrError().map(LastNameMapper)
            fieldsToWatch.add(middleNameChanged)
        }
        // The birth date is watched when it is invalid or has an age problem; BIRTH_DATE clears
        // both.
        if (!identificationValidation.isBirthDateValid || identificationValidation.age != null) {
            val birthDateChanged =
                birthDateInput.firstOrError().map(BirthDateMapper)
            fieldsToWatch.add(birthDateChanged)
        }
        if (addressValidation.streetAddress != null) {
            val streetAddressChanged =
                streetAddressInput.firstOrError().map(StreetAddressMapper)
            fieldsToWatch.add(streetAddressChanged)
        }
        if (addressValidation.postcode != null) {
            val postCodeChanged =
                cityInput.firstOrError().map(PostcodeMapper)
            fieldsToWatch.add(postCodeChanged)
        }
        if (addressValidation.city != null) {
            val cityChanged =
                postcodeInput.firstOrError().map(CityMapper)
            fieldsToWatch.add(cityChanged)
        }
        if (addressValidation.countryCode != null) {
            val countryCodeChanged =
                countryIntent.firstOrError().map(CountryCodeMapper)
            fieldsToWatch.add(countryCodeChanged)
        }

        // Single.merge returns a Flowable, hence toObservable. scan emits the seed Error first,
        // then one reduced Error per edited field, and distinct keeps each field to one event.
        // takeWhile ends at the first Error with both results empty and does not emit it, after
        // which Idle follows. Example: with firstName and city flagged, the flow emits
        // Error(both), then Error(city) after a first-name edit, then Idle after a city edit.
        return Single.merge(fieldsToWatch)
            .distinct()
            .scan(
                Error(identificationValidation, addressValidation, SingleEvent(WarningAction)),
                InputErrorReducer(this)
            )
            .takeWhile(IncompleteInputPredicate)
            .cast(SendState::class.java)
            .toObservable()
            .concatWith(Observable.just(Idle))
    }

    /**
     * Adapts reduceInputError to the BiFunction that scan needs.
     */
    private class InputErrorReducer(val presenter: ProfilePresenter) : BiFunction<Error, CancelErrorEvent, Error> {
        override fun apply(error: Error, field: CancelErrorEvent): Error = presenter.reduceInputError(error, field)
    }

    /**
     * Clears only the given field, so other flagged fields keep their errors. Because copy keeps
     * the remaining fields, the seed's SingleEvent carries through.
     */
    private fun reduceInputError(error: Error, field: CancelErrorEvent): Error =
        when (field) {
            CancelErrorEvent.FIRST_NAME -> error.copy(idValid = error.idValid.copy(firstName = null))
            CancelErrorEvent.LAST_NAME -> error.copy(idValid = error.idValid.copy(lastName = null))
            CancelErrorEvent.BIRTH_DATE -> error.copy(idValid = error.idValid.copy(isBirthDateValid = true, age = null))
            CancelErrorEvent.STREET_ADDRESS -> error.copy(addressValid = error.addressValid.copy(streetAddress = null))
            CancelErrorEvent.POSTCODE -> error.copy(addressValid = error.addressValid.copy(postcode = null))
            CancelErrorEvent.CITY -> error.copy(addressValid = error.addressValid.copy(city = null))
            CancelErrorEvent.COUNTRY_CODE -> error.copy(addressValid = error.addressValid.copy(countryCode = null))
        }

    /**
     * Arguments are positional, so their order must follow Profile's constructor.
     */
    private fun IdentificationViewData.toRegistrationData(address: AddressViewData): RegistrationStepBody.Data.Profile =
        RegistrationStepBody.Data.Profile(
            firstName,
            middleName,
            lastName,
            birthDate,
            address.streetAddress,
            address.city,
            address.postCodeAddress,
            address.state,
            address.countryCode
        )

    /**
     * Each mapper ignores the edited value; only the fact that an edit happened turns into a
     * CancelErrorEvent.
     */
    private object LastNameMapper : Function<CharSequence, CancelErrorEvent> {
        override fun apply(t: CharSequence): CancelErrorEvent = CancelErrorEvent.LAST_NAME
    }

    private object BirthDateMapper : Function<BirthDatePickerTextInputLayout.UiState, CancelErrorEvent> {
        override fun apply(t: BirthDatePickerTextInputLayout.UiState): CancelErrorEvent = CancelErrorEvent.BIRTH_DATE
    }

    private object StreetAddressMapper : Function<CharSequence, CancelErrorEvent> {
        override fun apply(t: CharSequence): CancelErrorEvent = CancelErrorEvent.STREET_ADDRESS
    }

    private object PostcodeMapper : Function<CharSequence, CancelErrorEvent> {
        override fun apply(t: CharSequence): CancelErrorEvent = CancelErrorEvent.POSTCODE
    }

    private object CityMapper : Function<CharSequence, CancelErrorEvent> {
        override fun apply(t: CharSequence): CancelErrorEvent = CancelErrorEvent.CITY
    }

    private object CountryCodeMapper : Function<String, CancelErrorEvent> {
        override fun apply(t: String): CancelErrorEvent = CancelErrorEvent.COUNTRY_CODE
    }

    private object FirstNameMapper : Function<CharSequence, CancelErrorEvent> {
        override fun apply(t: CharSequence): CancelErrorEvent = CancelErrorEvent.FIRST_NAME
    }

    /**
     * True while either validation result still reports an error, as judged by its isEmpty().
     */
    private object IncompleteInputPredicate : Predicate<Error> {
        override fun test(error: Error): Boolean =
            !error.idValid.isEmpty() || !error.addressValid.isEmpty()
    }

    /**
     * Each text mapper copies the view's CharSequence into an immutable String before combining.
     */
    private object FirstNameTextMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    private object SurnameTextMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    private object ForenameTextMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    private object StreetAddressTextMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    private object CityTextMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    private object PostcodeTextMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    private object CityTextMapperPlaceholder : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String = t.toString()
    }

    /**
     * t2 is the text from lastNameInput.
     */
    private object IdentificationCombiner :
        Function4<String, String, String, BirthDatePickerTextInputLayout.UiState, IdentificationViewData> {
        override fun apply(
            t1: String,
            t2: String,
            t3: String,
            t4: BirthDatePickerTextInputLayout.UiState
        ): IdentificationViewData {
            // An empty middle name becomes null.
            val middleName = t2.ifEmpty { null }
            // Any birth-date state other than Selected yields a null date.
            val birthDate = (t4 as? BirthDatePickerTextInputLayout.UiState.Selected)?.localDate
            return IdentificationViewData(t1, middleName, t3, birthDate)
        }
    }

    /**
     * Passes the five address values positionally to AddressViewData.
     */
    private object AddressCombiner : Function5<String, String, String, String, String, AddressViewData> {
        override fun apply(
            t1: String,
            t2: String,
            t3: String,
            t4: String,
            t5: String
        ): AddressViewData {
            return AddressViewData(t1, t2, t3, t4, t5)
        }
    }

    private object ViewStateConstructor : Function<SendState, ProfileViewState> {
        override fun apply(p0: SendState): ProfileViewState = ProfileViewState(p0)
    }

    /**
     * Logs on every combined emission, including the initial empty one and each keystroke.
     */
    private object IdentificationFilledLogger : Consumer<IdentificationViewData> {
        override fun accept(t: IdentificationViewData) {
            Logger.log("Identification data filled")
        }

    }

    /**
     * Like the identification logger, this fires on every address emission.
     */
    private object AddressFilledLogger : Consumer<AddressViewData> {
        override fun accept(t: AddressViewData) {
            Logger.log("Address data filled")
        }

    }

    /**
     * Discards the click's Unit and pairs the two latest data snapshots.
     */
    private object CollectedViewDataFactory : Function3<Unit, IdentificationViewData, AddressViewData, CollectedViewData> {
        override fun apply(unit: Unit, identification: IdentificationViewData, address: AddressViewData): CollectedViewData =
            CollectedViewData(identification, address)
    }
}
