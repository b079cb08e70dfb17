/*
 * Binds a SwitchableString to a switch and passes each toggle to the listener as an updated copy
 * that keeps the item's position.
 */
package app.switchlist

import android.widget.CompoundButton
import app.ui.sixdigit.RvSwitchBinding
import recycler.BaseViewHolder

class SwitchViewHolder(
    private val binding: RvSwitchBinding,
    private val switchListener: (SwitchableString) -> Unit
) : BaseViewHolder<SwitchableString>(binding.root) {

    private lateinit var currentItem: SwitchableString

    init {
        binding.rvSwitch.apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChecked(buttonView, isChecked)
            }
        }
    }

    private fun onSwitchChecked(buttonView: CompoundButton, isChecked: Boolean) {
        val newItem = currentItem.copy(isChecked = isChecked)
        currentItem = newItem
        switchListener(newItem)
    }

    /**
     * currentItem is assigned before isChecked because changing the switch's state fires the
     * listener, which copies currentItem.
     */
    override fun bind(item: SwitchableString) {
        currentItem = item
        binding.rvSwitch.apply {
            this.isChecked = item.isChecked
            text = item.string
        }
    }
}
