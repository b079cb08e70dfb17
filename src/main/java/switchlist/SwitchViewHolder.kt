/*
 * Remembers the bound item so that a switch change can be reported against it; subclasses attach
 * their button once and call super.bind before they set the button's state.
 */
package switchlist

import android.view.View
import android.widget.CompoundButton
import recycler.BaseViewHolder

/**
 * Holder of one switch row: a change of the attached button reports the bound item with its new state.
 */
abstract class SwitchViewHolder<T>(
    itemView: View,
    private val switchListener: (SwitchItem<T>) -> Unit,
) : BaseViewHolder<SwitchItem<T>>(itemView) {

    private var currentItem: SwitchItem<T>? = null

    /** Reports the user's changes of [button]; setting the bound state in bind reports nothing. */
    fun attachCheckBox(button: CompoundButton) {
        button.setOnCheckedChangeListener { _, isChecked ->
            val item = currentItem ?: return@setOnCheckedChangeListener
            // Right after bind has stored the item, setting the button to that same state matches
            // it and reports nothing; only a real change gets through.
            if (item.isChecked != isChecked) {
                val newItem = item.copy(isChecked = isChecked)
                currentItem = newItem
                switchListener(newItem)
            }
        }
    }

    override fun bind(item: SwitchItem<T>) {
        currentItem = item
    }
}
