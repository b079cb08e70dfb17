/*
 * Shows the paged list of trips by supplying injected dependencies to the base paging fragment.
 * The factory creates the view model by taking a new TripsPagingSource from the injected provider.
 * Row taps are passed to the parent fragment, which must implement TripClickListener.
 */
package com.quavedor.feature.trips

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.StaticMapUrlProvider
import app.paging.BasePagingListFragment
import javax.inject.Inject
import javax.inject.Provider
import trips.TripClickListener

class TripsListFragment : BasePagingListFragment<Trip>() {

    companion object {

        fun create(): TripsListFragment = TripsListFragment()

    }

    @Inject
    internal lateinit var viewModelProvider: Provider<TripsPagingSource>

    @Inject
    internal lateinit var mapUrlProvider: StaticMapUrlProvider

    /**
     * Created lazily, so injection must have set viewModelProvider before the view model is first
     * accessed.
     */
    override val viewModel: TripsPagingSource by viewModels(
            factoryProducer = { TripsViewModelFactory(this) }
    )

    override val emptyTitleRes = R.string.rentals__no_content_title

    override val emptySubtitleRes = R.string.rentals__no_content_subtitle

    override val loadMoreErrorMessage: String
        get() = getString(R.string.alert__unknown_error__message)

    override val refreshErrorMessage: String
        get() = getString(R.string.alert__unknown_error__message)

    override fun createPagingAdapter(): TripAdapter {
        return TripAdapter(
            mapUrlProvider,
            object : TripAdapter.TripItemClickListener {
                override fun onTripClicked(trip: Trip) {
                    // The parent is looked up at tap time. The cast throws if there is no parent
                    // or if the parent is not a TripClickListener.
                    resolveClickListener().onTripClick(trip)
                }
            }
        )
    }

    private fun resolveClickListener(): TripClickListener {
        return parentFragment as TripClickListener
    }

    class TripsViewModelFactory(private val fragment: TripsListFragment) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and casts without a check, so this factory only works for the
            // TripsPagingSource requested above.
            return fragment.viewModelProvider.get() as T
        }
    }

}
