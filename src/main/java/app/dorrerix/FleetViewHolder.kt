/*
 * Binds one fleet row, showing a private or public icon and a radio button with the fleet's name
 * and selection. The click listener is set once, in init, and reports the state stored by the
 * latest bind. A recycled holder therefore reports the row it currently shows.
 */
package app.dorrerix

import app.di.DrawableIds
import app.binding2.FleetSwitchRowBinding
import com.quavedor.feature.map.dorrerix.FleetSwitchState
import recycler.BaseViewHolder

class FleetViewHolder(
    private val binding: FleetSwitchRowBinding,
    private val fleetSelectedListener: (FleetSwitchState) -> Unit
): BaseViewHolder<FleetSwitchState>(binding.root) {
    private lateinit var currentState: FleetSwitchState

    init {
        itemView.setOnClickListener {
            fleetSelectedListener(currentState)
        }
    }

    override fun bind(item: FleetSwitchState) {
        currentState = item
        binding.apply {
            fleetIsPrivateIcon.setImageResource(
                if (item.private) DrawableIds.ic_fleet_private else DrawableIds.ic_fleet_public
            )
            radioButton.isChecked = item.isSelected
            radioButton.text = item.name
        }
    }
}
