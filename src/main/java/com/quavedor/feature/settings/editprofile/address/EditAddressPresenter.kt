package com.quavedor.feature.settings.editprofile.address

import account.profile.AddressValidationResult
import account.profile.InputException
import account.profile.ProfileRepository
import app.checkout.navigation.AddressViewData
import app.di.settings.EditAddressView
import com.quavedor.data.profile.model.ProfileUpdate
import com.quavedor.feature.settings.editprofile.address.EditAddressViewState.WarningDialogVisibility
import io.reactivex.Maybe
import io.reactivex.Observable
import presenter.BasePresenter
import io.reactivex.functions.Function5

/**
 * Presenter for address editing: it merges the five field streams into the latest address, saves
 * that address when the user submits, and renders each save state; after an input validation
 * error, it keeps showing the error until the user edits the reported fields.
 */
class EditAddressPresenter (
    private val userProfileRepository: ProfileRepository,
) : BasePresenter<EditAddressView, EditAddressViewState>() {

    /**
     * These lateinit fields are set only in bindIntents, which must run before saveAddress can
     * fail, because buildInputActions reads these streams.
     */
    private lateinit var streetAddressTextIntent: Observable<String>
    private lateinit var postCodeAddressTextIntent: Observable<String>
    private lateinit var cityTextIntent: Observable<String>
    private lateinit var stateTextIntent: Observable<String>
    private lateinit var countrySelectedIntent: Observable<String>
    private lateinit var warningDialogShownIntent: Observable<Unit>

    override fun bindIntents() {
        // share() lets the combineLatest below and the firstElement subscriptions in
        // buildInputActions use one upstream subscription instead of one each.
        streetAddressTextIntent = intent { it.streetTextStream() }
            .map(StreetTextMapper).share()

        postCodeAddressTextIntent = intent { it.postCodeTextStream() }
            .map(PostcodeTextMapper).share()

        cityTextIntent = intent { it.cityTextStream() }
            .map(CityTextMapper).share()

        stateTextIntent = intent { it.stateTextStream() }
            .map(StateTextMapper)

        countrySelectedIntent = intent { it.countrySelectedStream() }.share()
        warningDialogShownIntent = intent { it.warningDialogStream() }.share()

        // combineLatest emits nothing until all five streams have emitted at least once, so until
        // then addressLog has no value.
        val addressLog = Observable.combineLatest(
            streetAddressTextIntent,
            postCodeAddressTextIntent,
            cityTextIntent,
            stateTextIntent,
            countrySelectedIntent,
            AddressCombiner
        ).doOnNext(AddressFilledLogger)

        // withLatestFrom ignores submits that arrive before addressLog has emitted; switchMap
        // drops a save still in flight when the user submits again; startWith gives the view an
        // Idle state on first render, and distinctUntilChanged skips repeated identical states.
        val viewState = intent { it.submitStream() }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .withLatestFrom(addressLog, ProfileUpdateMapper)
            .switchMap { saveAddress(it) }
            .startWith(EditAddressViewState.AddressSendViewState.Idle)
            .map(ViewStateMapper)
            .distinctUntilChanged()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        subscribeViewState(viewState) { view, state ->  view.render(state) }
    }

    /**
     * updateProfileRemote completes with no value, so toSingleDefault turns that completion into
     * Success, giving InProgress then Success; an InputException becomes the field error flow, and
     * any other error becomes UnknownError.
     */
    private fun saveAddress(address: ProfileUpdate.AddressUpdate): Observable<EditAddressViewState.AddressSendViewState> =
        userProfileRepository.updateProfileRemote(address)
            .toSingleDefault<EditAddressViewState.AddressSendViewState>(EditAddressViewState.AddressSendViewState.Success)
            .toObservable()
            .startWith(EditAddressViewState.AddressSendViewState.InProgress)
            .onErrorResumeNext { it: Throwable ->
                if (it is InputException) {
                    buildInputActions(it.addressDataValidationResult)
                } else {
                    Observable.just(EditAddressViewState.AddressSendViewState.UnknownError)
                }
            }

    // Keeps the error state alive until every reported field has been edited again
    private fun buildInputActions(input: AddressValidationResult) =
        Maybe.merge(
            buildList {
                // Each reported field adds a Maybe that completes empty or fires once, on the
                // first edit of that field after the error, because firstElement subscribes only
                // when the error arrives.
                if (input.streetAddress != null) {
                    add(streetAddressTextIntent.firstElement().map { CancelErrorEvent.STREET })
                }
                if (input.postcode != null) {
                    add(postCodeAddressTextIntent.firstElement().map { CancelErrorEvent.POSTCODE })
                }
                if (input.city != null) {
                    add(cityTextIntent.firstElement().map { CancelErrorEvent.CITY })
                }
                if (input.countryCode != null) {
                    add(countrySelectedIntent.firstElement().map { CancelErrorEvent.COUNTRY_CODE })
                }
                // The dialog event is always added, so the SHOW flag can drop to IDLE even when no
                // field was reported.
                add(warningDialogShownIntent.firstElement().map { CancelErrorEvent.DIALOG_SHOWN })
            }
        )
            .distinct()
            .scan(
                EditAddressViewState.AddressSendViewState.Error(
                    input,
                    WarningDialogVisibility
                        .SHOW
                ),
                ReduceInputErrorFunction(this)
            )
            .takeWhile(InputErrorPredicate)
            .cast(EditAddressViewState.AddressSendViewState::class.java)
            .toObservable()
            .concatWith(Observable.just(EditAddressViewState.AddressSendViewState.Idle))

    /**
     * Applies one cancel event to the error state. Each field event sets only that field's entry
     * to null, and DIALOG_SHOWN sets only the dialog visibility to IDLE, so events can arrive in
     * any order. Example: street and city are reported; after the dialog, street and city events,
     * the state has no field entries left.
     */
    private fun reduceInputError(
        error: EditAddressViewState.AddressSendViewState.Error,
        event: CancelErrorEvent
    ): EditAddressViewState.AddressSendViewState.Error {
        // The when covers every CancelErrorEvent value, so a new enum value will not compile until
        // this when handles it.
        return when (event) {
            CancelErrorEvent.STREET -> error.copy(
                addressValid = error.addressValid.copy(streetAddress = null))
            CancelErrorEvent.POSTCODE -> error.copy(
                addressValid = error.addressValid.copy(postcode = null))
            CancelErrorEvent.CITY -> error.copy(
                addressValid = error.addressValid.copy(city = null))
            CancelErrorEvent.COUNTRY_CODE -> error.copy(
                addressValid = error.addressValid.copy(countryCode = null))
            CancelErrorEvent.DIALOG_SHOWN -> error.copy(shouldShowWarningDialog = WarningDialogVisibility.IDLE)
        }
    }

    /**
     * One value per field error the user can clear, plus one for the warning dialog having been
     * shown.
     */
    private enum class CancelErrorEvent {
        STREET,
        POSTCODE,
        CITY,
        COUNTRY_CODE,
        DIALOG_SHOWN
    }

    /**
     * The parameter order matches the order of the combineLatest arguments: street, postcode,
     * city, state, country.
     */
    private object AddressCombiner :
        Function5<String, String, String, String, String, AddressViewData> {
        override fun apply(
            t1: String,
            t2: String,
            t3: String,
            t4: String,
            t5: String
        ): AddressViewData {
            return AddressViewData(
                t1,
                t2,
                t3,
                t4,
                t5
            )
        }
    }

    /**
     * Wraps each send state in the full view state that render receives.
     */
    private object ViewStateMapper :
        (EditAddressViewState.AddressSendViewState) -> EditAddressViewState {
        override fun invoke(p1: EditAddressViewState.AddressSendViewState) = EditAddressViewState(p1)
    }

    /**
     * This mapper and the three below convert the CharSequence emitted by the view into the String
     * type that the combined address uses.
     */
    private object StreetTextMapper : Function1<CharSequence, String> {
        override fun invoke(p1: CharSequence): String {
            return p1.toString()
        }
    }

    private object PostcodeTextMapper : Function1<CharSequence, String> {
        override fun invoke(p1: CharSequence): String {
            return p1.toString()
        }

    }

    private object CityTextMapper : Function1<CharSequence, String> {
        override fun invoke(p1: CharSequence): String {
            return p1.toString()
        }

    }

    private object StateTextMapper : Function1<CharSequence, String> {
        override fun invoke(p1: CharSequence): String {
            return p1.toString()
        }
    }

    /**
     * Called through doOnNext, so it logs each combined address at debug level without changing
     * the stream.
     */
    private object AddressFilledLogger : Function1<AddressViewData, Unit> {
        override fun invoke(p1: AddressViewData) {
            timber.log.Timber.d("Address data filled: $p1")
        }
    }

    /**
     * The submit event carries only Unit, so the address update is built from the latest combined
     * address alone.
     */
    private object ProfileUpdateMapper : Function2<Unit, AddressViewData, ProfileUpdate.AddressUpdate> {
        override fun invoke(
            p1: Unit,
            p2: AddressViewData
        ): ProfileUpdate.AddressUpdate = AddressViewData.toProfileAddress(p2)
    }

    /**
     * scan needs a function object, so this nested class wraps the outer presenter's private
     * reduceInputError.
     */
    private class ReduceInputErrorFunction(private val presenter: EditAddressPresenter) :
        Function2<EditAddressViewState.AddressSendViewState.Error, CancelErrorEvent, EditAddressViewState.AddressSendViewState.Error> {
        override fun invoke(
            p1: EditAddressViewState.AddressSendViewState.Error,
            p2: CancelErrorEvent
        ): EditAddressViewState.AddressSendViewState.Error =
            presenter.reduceInputError(p1, p2)
    }

    private object InputErrorPredicate : Function1<EditAddressViewState.AddressSendViewState.Error, Boolean> {
        override fun invoke(p1: EditAddressViewState.AddressSendViewState.Error): Boolean {
            // scan also emits its seed, so the predicate checks it too: if addressValid.isEmpty()
            // is true for the error as received, no Error is emitted and the flow goes straight to
            // Idle.
            return !p1.addressValid.isEmpty()
        }
    }
}
