/*
 * Binds one offer into a card and passes taps on it to the click callback.
 */
package app.di.offers

import app.binding.OfferCardBinding
import com.quavedor.data.offer.OfferListing
import recycler.BaseViewHolder

class OfferViewHolder(
    private val binding: OfferCardBinding,
    private val offerClickListener: (OfferListing) -> Unit
) : BaseViewHolder<OfferListing>(binding.root) {

    private lateinit var currentOffer: OfferListing

    init {
        // Attached once per holder; it reads currentOffer at tap time, so a reused holder reports
        // its latest bound offer.
        itemView.setOnClickListener { offerClickListener.invoke(currentOffer) }
    }

    override fun bind(item: OfferListing) {
        currentOffer = item
        binding.offerListingLayout.bindItem(item)
    }
}
