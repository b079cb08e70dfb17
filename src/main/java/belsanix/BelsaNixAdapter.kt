/*
 * A list adapter over card items. The list differ decides which rows change, and each bound row
 * shows the card's name and passes taps on.
 */
package belsanix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.benefit.ui.BenefitCardItemBinding
import cardtypes.nameRes

/**
 * The benefit cards of the preview carousel; a tap on a card hands its item to onCardClick.
 */
internal class BelsaNixAdapter(
    private val onCardClick: (BenefitCardItem) -> Unit,
) : ListAdapter<BenefitCardItem, BelsaNixAdapter.CardViewHolder>(object : DiffUtil.ItemCallback<BenefitCardItem>() {
    /**
     * Type is the identity, so each card type is one row. A card whose isConnected flips is the
     * same row with changed contents, so it is rebound rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: BenefitCardItem, newItem: BenefitCardItem) = oldItem.type == newItem.type
    override fun areContentsTheSame(oldItem: BenefitCardItem, newItem: BenefitCardItem) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(BenefitCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = getItem(position)
        // The listener captures the item as it was bound. Changed contents trigger a rebind, so a
        // tap hands over the latest item.
        holder.binding.cardView.setOnClickListener { onCardClick(item) }
        // nameRes() gives a string resource id, so the name follows the device language.
        holder.binding.cardView.findViewById<TextView>(R.id.cardName).setText(item.type.nameRes())
    }

    internal class CardViewHolder(val binding: BenefitCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
