/*
 * Shows a vehicle's actions as buttons and reports the tapped action through the constructor
 * callback. ListAdapter diffs each submitted list with the callback below. getItemViewType picks a
 * layout from the list size, and onCreateViewHolder turns that choice into one of two holders.
 * bind then fills the holder with the label, icon and enabled flag from the mapper functions.
 */
package services

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding2.ItemVehicleActionBinding
import app.binding2.VehicleActionButtonBinding
import com.quavedor.data.configuration.model.NudgeType
import recycler.BaseViewHolder

class VehicleActionAdapter(
    private val actionClickListener: (NudgeType) -> Unit,
) :
    ListAdapter<VehicleActionAvailability, BaseViewHolder<in VehicleActionAvailability>>(object :
        DiffUtil.ItemCallback<VehicleActionAvailability>() {
        /**
         * Compares with equals, so a change such as a flipped isEnabled makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: VehicleActionAvailability, newItem: VehicleActionAvailability) =
            oldItem == newItem

        /**
         * Rows are matched by action alone, so an action whose enabled flag changes stays the same
         * row with new contents and is rebound in place, not removed and inserted.
         */
        override fun areItemsTheSame(oldItem: VehicleActionAvailability, newItem: VehicleActionAvailability) =
            oldItem.action == newItem.action
    }) {

    override fun onBindViewHolder(holder: BaseViewHolder<in VehicleActionAvailability>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VehicleActionAvailability> =
        when (ViewType.entries[viewType]) {
            ViewType.SINGLE_ITEM ->
                SingleActionViewHolder(VehicleActionButtonBinding.inflate(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false), actionClickListener)
            ViewType.MANY_ITEMS ->
                ManyActionsViewHolder(ItemVehicleActionBinding.inflate(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false), actionClickListener)
        }

    // A single action gets its own full button layout, several actions use the list item layout.
    override fun getItemViewType(position: Int): Int {
        return if (itemCount == 1) {
            ViewType.SINGLE_ITEM.ordinal
        } else {
            ViewType.MANY_ITEMS.ordinal
        }
    }

    private enum class ViewType {
        SINGLE_ITEM, MANY_ITEMS
    }

    class SingleActionViewHolder(
        private val binding: VehicleActionButtonBinding,
        actionClickListener: (NudgeType) -> Unit,
    ) : BaseViewHolder<VehicleActionAvailability>(binding.root) {

        /**
         * Set on every bind. The click listener reads it at tap time, so a recycled holder reports
         * the action it was last bound to, and bind must run before any click.
         */
        private lateinit var currentItem: VehicleActionAvailability

        init {
            binding.button.setOnClickListener {
                actionClickListener(currentItem.action)
            }
        }

        override fun bind(item: VehicleActionAvailability) {
            currentItem = item
            binding.button.setText(getLabelRes(item.action))
            binding.button.setIconResource(getIconRes(item.action))
            binding.button.isEnabled = item.isEnabled
        }
    }

    class ManyActionsViewHolder(
        private val binding: ItemVehicleActionBinding,
        actionClickListener: (NudgeType) -> Unit,
    ) : BaseViewHolder<VehicleActionAvailability>(binding.root) {

        private lateinit var currentItem: VehicleActionAvailability

        init {
            binding.button.setOnClickListener {
                actionClickListener(currentItem.action)
            }
        }

        override fun bind(item: VehicleActionAvailability) {
            currentItem = item
            // Unlike the single layout, the label goes into a separate text view and the button
            // carries only the icon.
            binding.actionName.setText(getLabelRes(item.action))
            binding.button.setIconResource(getIconRes(item.action))
            binding.button.isEnabled = item.isEnabled
        }

    }

}
