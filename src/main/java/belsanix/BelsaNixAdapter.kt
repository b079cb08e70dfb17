package belsanix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.benefit.ui.BenefitCardItemBinding

/**
 * The benefit cards of the preview carousel; a tap on a card hands its item to onCardClick.
 */
internal class BelsaNixAdapter(
    private val onCardClick: (BenefitCardItem) -> Unit,
) : ListAdapter<BenefitCardItem, BelsaNixAdapter.CardViewHolder>(object : DiffUtil.ItemCallback<BenefitCardItem>() {
    override fun areItemsTheSame(oldItem: BenefitCardItem, newItem: BenefitCardItem) = oldItem.type == newItem.type
    override fun areContentsTheSame(oldItem: BenefitCardItem, newItem: BenefitCardItem) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(BenefitCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.cardView.setOnClickListener { onCardClick(item) }
    }

    internal class CardViewHolder(val binding: BenefitCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
