package app.dorrerix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding2.FleetSwitchRowBinding
import com.quavedor.feature.map.dorrerix.FleetSwitchState

class FleetSwitchAdapter(
    private val fleetSelectedListener: (FleetSwitchState) -> Unit
): ListAdapter<FleetSwitchState, FleetViewHolder>(
    object: DiffUtil.ItemCallback<FleetSwitchState>() {
        override fun areContentsTheSame(oldItem: FleetSwitchState, newItem: FleetSwitchState) =
            oldItem == newItem

        /**
         * Items match by id, so a change in isSelected counts as a content change of the same row,
         * not a removal and insert.
         */
        override fun areItemsTheSame(oldItem: FleetSwitchState, newItem: FleetSwitchState) =
            oldItem.id == newItem.id
    }
) {
    override fun onBindViewHolder(holder: FleetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetViewHolder {
        return FleetViewHolder(
            FleetSwitchRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        ) { clickedFleet ->
            // Manually check the item since the item's are immutable we can't update this check state.
            val newList = currentList.map { item ->
                when {
                    // With unique ids, at most one item stays selected. Tapping the fleet that is
                    // already selected yields an equal list, but the listener still fires.
                    item.id == clickedFleet.id -> item.copy(isSelected = true)
                    // Un-check the currently selected fleet state since we're about to switch.
                    item.isSelected -> item.copy(isSelected = false)
                    else -> item
                }
            }
            // "Optimistically" update the list so that tapped item looks tapped.
            submitList(newList)
            // clickedFleet is the bound state from before the tap and may still be unselected.
            // This copy makes the listener always see it selected.
            fleetSelectedListener(clickedFleet.copy(isSelected = true))
        }
    }
}
