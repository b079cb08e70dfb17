package com.quavedor.feature.trips

import app.api.HistoryApi
import app.paging.BasePagingViewModel
import app.rx.Observable2
import app.rx.Observable3
import com.quavedor.data.rentals.model.Rental

class TripsPagingSource(
    private val rentalsApi: HistoryApi
) : BasePagingViewModel<Trip>() {

    override fun fetchInitialPage(): Observable3<List<Trip>> = transformToTrips(rentalsApi.fetchRentals())

    /**
     * lastPagingModelId is the id of the last loaded item, used as the cursor for the next page.
     */
    override fun fetchPage(lastPagingModelId: String): Observable3<List<Trip>> {
        return transformToTrips(rentalsApi.fetchRentalsAfter(lastPagingModelId))
    }

    private fun transformToTrips(rentals: Observable3<List<Rental>>): Observable3<List<Trip>> {
        // Flattens the list, maps each Rental to a Trip and collects them again in order; an empty
        // list yields an empty page.
        return rentals.flatMapObservable { list -> Observable2.fromIterable(list) }
                .map { Trip.fromRental(it) }
                .toList()
    }

}
