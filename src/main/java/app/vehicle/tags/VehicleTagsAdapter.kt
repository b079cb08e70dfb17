/*
 * Adapter for the vehicle model filter list. It inflates one VehicleTagViewHolder per row and
 * gives each holder the per-item listener from SwitchAdapter and the shared icon provider. The
 * constructor listener receives a map of each item to its checked state, together with the item
 * that changed.
 */
package app.vehicle.tags

import android.view.LayoutInflater
import app.view.bindings.VehicleModelFilterItemBinding
import app.map.vehiclefilter.VehicleModelFilterData
import app.map.vehiclefilter.VehicleModelIconProvider
import switchlist.SwitchAdapter
import switchlist.SwitchItem

class VehicleTagsAdapter(
    private val vehicleIconProvider: VehicleModelIconProvider,
    tagSwitchListener: (Map<VehicleModelFilterData, Boolean>, SwitchItem<VehicleModelFilterData>) -> Unit,
) : SwitchAdapter<VehicleModelFilterData, VehicleTagViewHolder>(
    tagSwitchListener,
    { switchListener, parent ->
        VehicleTagViewHolder(
            binding = VehicleModelFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            tagSwitchListener = switchListener,
            vehicleIconProvider = vehicleIconProvider,
        )
    }
) {
    init {
        // Stable ids let RecyclerView match rows across data changes, using the ids from
        // getItemId.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The model ID becomes the row id, for example modelID 7 gives id 7L, so two items sharing
        // a modelID would get the same id.
        return items[position].vehicleModel.modelID.toLong()
    }
}
