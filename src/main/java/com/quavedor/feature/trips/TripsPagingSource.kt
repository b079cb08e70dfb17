/*
 * Loads pages of trips from the history API. The first page is requested with no cursor, and each
 * later page is requested after the given last item id.
 */
package com.quavedor.feature.trips

import history.HistoryApi
import app.paging.BasePagingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import com.quavedor.data.rentals.model.Rental

class TripsPagingSource(
    private val rentalsApi: HistoryApi
) : BasePagingViewModel<Trip>() {

    override fun fetchInitialPage(): Single<List<Trip>> = transformToTrips(rentalsApi.getRentals())

    override fun fetchPage(lastPagingModelId: String): Single<List<Trip>> {
        return transformToTrips(rentalsApi.getRentals(lastPagingModelId))
    }

    private fun transformToTrips(rentals: Single<List<Rental>>): Single<List<Trip>> {
        // Converts each rental to a Trip and collects the results in their original order. An
        // empty page gives an empty list, and errors are passed on unchanged.
        return rentals.flatMapObservable { list -> Observable.fromIterable(list) }
                .map { Trip.fromRental(it) }
                .toList()
    }

}
