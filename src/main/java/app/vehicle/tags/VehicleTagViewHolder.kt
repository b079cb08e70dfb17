/*
 * Binds one vehicle model row in a filter switch list: a checkbox, a shadow overlay that fades
 * with the checked state, an optional photo loaded with Glide, the model name and an icon. The
 * checkbox is handed to the base SwitchViewHolder through attachCheckBox, and a tap anywhere on
 * the row flips that checkbox.
 */
package app.vehicle.tags

import android.view.View
import com.bumptech.glide.Glide
import com.quavedor.data.configuration.model.VehicleModel
import app.map.vehiclefilter.VehicleModelFilterData
import app.map.vehiclefilter.VehicleModelIconProvider
import app.view.bindings.VehicleModelFilterItemBinding
import switchlist.SwitchItem
import switchlist.SwitchViewHolder

class VehicleTagViewHolder(
    private val binding: VehicleModelFilterItemBinding,
    tagSwitchListener: (SwitchItem<VehicleModelFilterData>) -> Unit,
    private val vehicleIconProvider: VehicleModelIconProvider
) : SwitchViewHolder<VehicleModelFilterData>(binding.root, tagSwitchListener) {
    private var vehicleInfo: VehicleModel? = null

    init {
        attachCheckBox(binding.checkBox)
        // Row taps change only the checkbox state; tagSwitchListener is passed to the base class
        // and is never called here.
        itemView.setOnClickListener { toggleCheckBox() }
    }

    override fun bind(item: SwitchItem<VehicleModelFilterData>) {
        super.bind(item)
        binding.checkBox.isChecked = item.isChecked

        // Checked rows fade the overlay to transparent over 250 ms, and unchecked rows fade it to
        // 0.4 alpha to dim the row. The animation runs on every bind, recycled views included.
        if (item.isChecked) {
            binding.unselectedShadowOverlay.animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION_MS)
                .start()
        } else {
            binding.unselectedShadowOverlay.animate()
                .alpha(UNSELECTED_OVERLAY_OPACITY)
                .setDuration(ANIMATION_DURATION_MS)
                .start()
        }

        val info = item.value.vehicleModel
        vehicleInfo = info

        // Without an image, the pending Glide load is cleared so a recycled view does not keep the
        // previous row's picture, and the view is hidden.
        if (item.value.vehicleImage == null) {
            Glide.with(itemView).clear(binding.vehicleImage)
            binding.vehicleImage.visibility = View.GONE
        } else {
            Glide.with(itemView).load(item.value.vehicleImage).into(binding.vehicleImage)
            binding.vehicleImage.visibility = View.VISIBLE
        }
        binding.vehicleName.text = info.name
        // The icon provider gets info.icon for both of its first two arguments, along with the
        // model color.
        binding.vehicleIcon.setImageDrawable(
            vehicleIconProvider.loadIconDrawable(info.icon, info.icon, info.color)
        )
    }

    /**
     * Inverts whatever state the checkbox currently shows, regardless of the bound item's value.
     */
    private fun toggleCheckBox() {
        binding.checkBox.isChecked = !binding.checkBox.isChecked
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 250L
        private const val UNSELECTED_OVERLAY_OPACITY = 0.4f
    }
}
