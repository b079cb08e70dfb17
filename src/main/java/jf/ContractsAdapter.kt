/*
 * Shows a list of OfferContract items in a RecyclerView, with ListAdapter diffing each newly
 * submitted list against the previous one off the main thread. Every row is an inflated contract
 * card wrapped in OfferContractViewHolder. That holder gets the two duration formatters and the
 * expiration threshold from the summary setup, plus the click callback. Binding just hands the
 * item at the given position to the holder.
 */
package jf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.OfferContractCardBinding
import app.offers.OfferContractViewHolder
import app.zones.OffersSummarySetup
import com.quavedor.data.offer.contract.OfferContract
import recycler.BaseViewHolder

internal class ContractsAdapter(
    private val offerSetup: OffersSummarySetup,
    private val offerContractClickListener: (OfferContract) -> Unit,
) : ListAdapter<OfferContract, BaseViewHolder<OfferContract>>(object :
    DiffUtil.ItemCallback<OfferContract>() {
    /**
     * Identity is by id, so an item that keeps its id but has changed fields is treated as an
     * in-place update rather than a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: OfferContract, newItem: OfferContract): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * This is only consulted when the ids already match, and a false result makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: OfferContract, newItem: OfferContract): Boolean {
        return oldItem == newItem
    }

}) {

    override fun onBindViewHolder(holder: BaseViewHolder<OfferContract>, position: Int) {
        holder.bind(getItem(position))
    }

    // viewType is ignored, so every row uses the same card layout. attachToParent is false because
    // RecyclerView adds the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferContractCardBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
        .run {
            OfferContractViewHolder(
                this,
                offerSetup.countdownDurationFormatter,
                offerSetup.expiredDurationFormatter,
                offerSetup.expirationThreshold,
                offerContractClickListener
            )
        }
}
