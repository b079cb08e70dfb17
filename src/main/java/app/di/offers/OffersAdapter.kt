/*
 * Shows offers in a RecyclerView. Submitted lists are diffed, so only changed rows rebind, and
 * every row shares the adapter's click callback.
 */
package app.di.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.OfferCardBinding
import com.quavedor.data.offer.OfferListing

class OffersAdapter(private val offerClickListener: (OfferListing) -> Unit) :
    ListAdapter<OfferListing, OfferViewHolder>(object : DiffUtil.ItemCallback<OfferListing>() {
        override fun areItemsTheSame(oldItem: OfferListing, newItem: OfferListing): Boolean {
            // Rows are matched by offer id, so an edited offer keeps its row and is rebound in
            // place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OfferListing, newItem: OfferListing): Boolean {
            // Uses OfferListing's equals to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }) {
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding =
            OfferCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfferViewHolder(binding, offerClickListener)
    }
}
