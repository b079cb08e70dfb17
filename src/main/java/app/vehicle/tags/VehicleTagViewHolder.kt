package app.vehicle.tags

import android.view.View
import com.bumptech.glide.Glide
import com.quavedor.data.configuration.model.VehicleModel
import vehicles.VehicleIconProvider
import vehicles.VehicleTag
import app.view.bindings.VehicleModelFilterItemBinding
import switchlist.SwitchItem
import switchlist.SwitchViewHolder

class VehicleTagViewHolder(
    private val binding: VehicleModelFilterItemBinding,
    tagSwitchListener: (SwitchItem<VehicleTag>) -> Unit,
    private val vehicleIconProvider: VehicleIconProvider
) : SwitchViewHolder<VehicleTag>(binding.root, tagSwitchListener) {
    /**
     * Holds the config of the bound item; it is replaced on every bind.
     */
    private var vehicleInfo: VehicleModel? = null

    init {
        attachCheckBox(binding.checkBox)
        // A tap anywhere on the row flips the checkbox, the same as tapping the checkbox.
        itemView.setOnClickListener { toggleCheckBox() }
    }

    override fun bind(item: SwitchItem<VehicleTag>) {
        super.bind(item)
        binding.checkBox.isChecked = item.isChecked

        // Checked rows fade the shadow to fully clear; unchecked rows fade it to 40% opacity, each
        // over 250 ms.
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

        val info = item.value.vehicleInfo
        vehicleInfo = info

        // A recycled row must drop any earlier image load, or a stale icon could show for an item
        // with no URL.
        if (item.value.iconUrl == null) {
            Glide.with(itemView).clear(binding.vehicleImage)
            binding.vehicleImage.visibility = View.GONE
        } else {
            Glide.with(itemView).load(item.value.iconUrl).into(binding.vehicleImage)
            binding.vehicleImage.visibility = View.VISIBLE
        }
        binding.vehicleName.text = item.value.vehicleInfo.name
        binding.vehicleIcon.setImageDrawable(
            vehicleIconProvider.iconFor(info.vehicleType, info.vehicleModel, info.vehicleBrand)
        )
    }

    private fun toggleCheckBox() {
        binding.checkBox.isChecked = !binding.checkBox.isChecked
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 250L
        private const val UNSELECTED_OVERLAY_OPACITY = 0.4f
    }
}
