/*
 * Builds only the content rows for the shared loading-footer adapter. Each row gets a newly
 * inflated card, the setup's countdown and expired formatters, its expiry threshold and the click
 * callback.
 */
package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OfferContractCardBinding
import app.switchlist.LoadingFooterAdapter
import app.zones.OffersSummarySetup
import com.quavedor.data.offer.contract.OfferContract

/**
 * Offer contract cards under the loading footer; the formatters and expiry threshold come from the
 * flavour's offers summary setup.
 */
class OfferContractPagingAdapter(
    private val offerSetup: OffersSummarySetup,
    private val offerContractClickListener: (OfferContract) -> Unit,
) : LoadingFooterAdapter<OfferContract, OfferContractViewHolder>() {

    /**
     * attachToParent is false because the RecyclerView attaches the row itself.
     */
    override fun createContentViewHolder(parent: ViewGroup): OfferContractViewHolder =
        OfferContractViewHolder(
            OfferContractCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            offerSetup.countdownDurationFormatter,
            offerSetup.expiredDurationFormatter,
            offerSetup.expirationThreshold,
            offerContractClickListener
        )
}
