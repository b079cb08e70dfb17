/*
 * Binds one trip row. The shared trip layout shows the trip's details using a medium date-time
 * format, an optional static map image shows its route, and a tap sends the most recently bound
 * trip to the click listener.
 */
package com.quavedor.feature.trips

import android.view.View
import app.binding2.TripItemBinding
import app.extensions.StaticMapUrlProvider
import duration.format.LocalizedDateFormats
import recycler.BaseViewHolder
import trips.bindTrip

class TripViewHolder(
    private val binding: TripItemBinding,
    private val staticMapUrlProvider: StaticMapUrlProvider,
    private val tripClickListener: TripAdapter.TripItemClickListener
) : BaseViewHolder<Trip>(binding.root) {

    private val dateFormatter = LocalizedDateFormats.mediumDateTime()
    /**
     * Set in bind, so a click before the first bind throws because this lateinit is still unset.
     */
    private lateinit var currentItem: Trip

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(v: View) {
        tripClickListener.onTripClicked(currentItem)
    }

    private fun bindMap(url: String?) = with(binding.remoteMapImage) {
        // Hides the image on a null URL so that a recycled row does not show a map from another
        // trip.
        if (url == null) {
            visibility = View.GONE
            reset()
        } else {
            visibility = View.VISIBLE
            loadUrl(url)
        }
    }

    override fun bind(item: Trip) {
        currentItem = item
        binding.tripSimpleLayout.bindTrip(item, dateFormatter)
        // A URL is built only when both the first and last points exist. A trip missing either one
        // gets no map.
        val url = if (item.firstPoint != null && item.lastPoint != null) {
            staticMapUrlProvider.buildStaticMapUrl(itemView.context, item.firstPoint, item.lastPoint)
        } else {
            null
        }
        bindMap(url)
    }
}
