/*
 * Binds a SwitchTag row: the switch's text is the tag's string resource, and its check is the
 * tag's selection.
 */
package tags

import app.ui.sixdigit.SwitchTagBinding
import com.quavedor.common.model.SwitchTag
import switchlist.SwitchItem
import switchlist.SwitchViewHolder

/**
 * One problem tag: its label on the switch, the switch showing whether it is selected.
 */
class ProblemTagViewHolder(
    private val binding: SwitchTagBinding,
    tagSwitchListener: (SwitchItem<SwitchTag>) -> Unit,
) : SwitchViewHolder<SwitchTag>(binding.root, tagSwitchListener) {

    init {
        attachCheckBox(binding.tagSwitch)
    }

    override fun bind(item: SwitchItem<SwitchTag>) {
        // Must come before isChecked is set, so the change listener compares against the new item
        // and stays silent.
        super.bind(item)
        binding.tagSwitch.setText(item.value.tagStringRes)
        binding.tagSwitch.isChecked = item.isChecked
    }
}
