/*
 * Adapter for the paged trip list. Every row holder it creates shares the single map URL provider
 * and click listener given to this adapter.
 */
package com.quavedor.feature.trips

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.TripItemBinding
import app.extensions.StaticMapUrlProvider
import app.switchlist.LoadingFooterAdapter

class TripAdapter(
        private val staticMapUrlProvider: StaticMapUrlProvider,
        private val tripClickListener: TripItemClickListener
) : LoadingFooterAdapter<Trip, TripViewHolder>() {

    override fun createContentViewHolder(parent: ViewGroup): TripViewHolder {
        // Inflates the row without attaching it to the parent, because the RecyclerView attaches
        // rows itself.
        return TripViewHolder(
                binding = TripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                staticMapUrlProvider = staticMapUrlProvider,
                tripClickListener = tripClickListener
        )
    }

    /**
     * Receives the trip that was last bound to the tapped row.
     */
    interface TripItemClickListener {
        fun onTripClicked(trip: Trip)
    }

}
