/*
 * Drives the trip details screen with an MVI presenter. Each retry click, plus one initial pass,
 * reloads the rental, reverse-geocodes its first and last positions and attaches a vehicle model
 * when one is found. A customer service number for the trip's system arrives on a separate stream.
 * Both streams emit partial changes that a single scan folds into one view state, which is
 * rendered on the main thread.
 */
package com.quavedor.feature.trips.tripdetails

import com.quavedor.feature.trips.Trip
import timber.log.Timber
import history.HistoryApi
import rental.pricing.RentalDetails
import trip.details.TripDetailsView
import app.di.booking.RentalSystemRepository
import app.extensions.PhoneNumberFormatter
import app.extensions.StaticMapUrlProvider
import app.extensions.observeOnMainThread
import app.configuration.HiddenVehicleFilter
import app.geocoding.ReverseGeocoder
import io.reactivex.Observable
import io.reactivex.Single
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

class TripDetailsPresenter(
    private val rentalsApi: HistoryApi,
    private val staticMapUrlProvider: StaticMapUrlProvider,
    private val geocoder: ReverseGeocoder,
    private val systemsController: RentalSystemRepository,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val vehicleModelsController: HiddenVehicleFilter
) : MviBasePresenter<TripDetailsView, TripDetailsViewState>() {

    /**
     * Must be assigned before the view attaches, because bindIntents reads it and a lateinit read
     * before assignment throws.
     */
    lateinit var trip: Trip

    override fun bindIntents() {

        // startWith(Unit) triggers the first load without a click. flatMap lets a retry made
        // during a running load run alongside it. The outer startWith shows the passed-in trip
        // before any network result.
        val updates = intent { it.retryClicks() }
                .startWith(Unit)
                .observeOn(Schedulers.io())
                .flatMap { buildDetailsStream() }
                .startWith(TripDetailsPartialChange.BasicInfoLoaded(trip))

        // Only systems matching the trip's system and having a phone become changes; if none
        // matches, the number stays null in the state.
        val customerServicePhoneNumberStream = systemsController
                .observeSystems()
                .switchMap { Observable.fromIterable(it) }
                .filter { it.systemId == trip.systemId }
                .filter { it.phone != null }
                .map { phoneNumberFormatter.format(it.phone!!) }
                .map<TripDetailsPartialChange> { TripDetailsPartialChange.CustomerServicePhoneNumber(it) }

        val changes = Observable.merge(updates, customerServicePhoneNumberStream)
        // scan emits the empty seed state first, then one state per change.
        val states = changes.scan(TripDetailsViewState(), this::reduceViewState)

        subscribeViewState(states.observeOnMainThread(), this::renderViewState)
    }

    private fun buildDetailsStream(): Observable<TripDetailsPartialChange> {
        // Each load emits Loading, then BasicInfoLoaded rebuilt from the fetched rental, then
        // DetailsLoaded. Any error is logged and turned into one Error item, which ends this load
        // but keeps the merged stream alive for later retries.
        return rentalsApi.getRental(trip.id)
                .flatMapObservable { tripDetails ->
                    Singles.zip(
                            fetchTripDetails(tripDetails),
                            vehicleModelsController.observeModel(tripDetails.modelId).firstOrError()
                    ) { fetched, modelOption ->
                        val vehicleModel = modelOption.getOrNull()
                        // firstOrError needs the model stream to emit at least once. An empty
                        // option keeps the fetched vehicleModel unchanged.
                        if (vehicleModel != null) fetched.copy(vehicleModel = vehicleModel) else fetched
                    }
                            .map<TripDetailsPartialChange> { TripDetailsPartialChange.DetailsLoaded(it) }
                            .toObservable()
                            .startWith(TripDetailsPartialChange.BasicInfoLoaded(Trip.fromDetails(tripDetails)))
                }
                .doOnError { Timber.e(it, "Error occurred while loading trip details") }
                .onErrorReturnItem(TripDetailsPartialChange.Error)
                .startWith(TripDetailsPartialChange.Loading)
    }

    private fun fetchTripDetails(details: RentalDetails): Single<com.quavedor.feature.trips.tripdetails.TripDetailsWithAddresses> {
        val startPoint = details.firstPosition
        val endPoint = details.lastPosition

        val detailsWithAddresses = if (startPoint != null && endPoint != null) {
            // Both lookups run together. An empty label leaves only that address null, but an
            // error from either Single fails the whole load.
            Singles.zip(geocoder.reverseGeocodeLabel(startPoint), geocoder.reverseGeocodeLabel(endPoint))
                    .map { (startAddress, endAddress) ->
                        TripDetailsWithAddresses.fromTripDetails(details, startAddress.getOrNull(), endAddress.getOrNull())
                    }
        } else {
            null
        }

        // Without both points there is nothing to geocode, so the details go out without addresses
        return detailsWithAddresses ?: Single.just(TripDetailsWithAddresses.fromTripDetails(details))
    }

    private fun reduceViewState(state: TripDetailsViewState, change: TripDetailsPartialChange): TripDetailsViewState {
        return when (change) {
            is TripDetailsPartialChange.BasicInfoLoaded -> state.copy(basicTripInfo = change.trip)
            is TripDetailsPartialChange.DetailsLoaded -> state.copy(detailedTripInfo = change.details, progressState = TripDetailsViewState.ProgressState.IDLE)
            is TripDetailsPartialChange.CustomerServicePhoneNumber -> state.copy(customerServicePhoneNumber = change.phoneNumber)
            // Loading and Error change only progressState, so details from an earlier load stay in
            // the state.
            TripDetailsPartialChange.Loading -> state.copy(progressState = TripDetailsViewState.ProgressState.IN_PROGRESS)
            TripDetailsPartialChange.Error -> state.copy(progressState = TripDetailsViewState.ProgressState.ERROR)
        }
    }

    private fun renderViewState(view: TripDetailsView, viewState: TripDetailsViewState) {
        view.render(viewState)
    }
}
