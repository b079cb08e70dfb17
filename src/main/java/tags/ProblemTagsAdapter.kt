/*
 * Fills SwitchAdapter's holder factory with ProblemTagViewHolder, inflating a SwitchTagBinding
 * with the parent's layout params but without attaching it, as RecyclerView requires.
 */
package tags

import android.view.LayoutInflater
import app.ui.sixdigit.SwitchTagBinding
import com.quavedor.common.model.SwitchTag
import switchlist.SwitchAdapter
import switchlist.SwitchItem

/**
 * The problem report's tags, one switch a tag; every change reports the whole tag-to-selected map.
 */
class ProblemTagsAdapter(
    tagSwitchListener: (Map<SwitchTag, Boolean>, SwitchItem<SwitchTag>) -> Unit,
) : SwitchAdapter<SwitchTag, ProblemTagViewHolder>(
    tagSwitchListener,
    { switchListener, parent ->
        ProblemTagViewHolder(SwitchTagBinding.inflate(LayoutInflater.from(parent.context), parent, false), switchListener)
    }
) {
    fun setSelectedTags(tags: Map<SwitchTag, Boolean>) = setItems(tags)

    // Every tag is in it, with unselected ones mapped to false; the map is a copy.
    fun getSelectedTags(): Map<SwitchTag, Boolean> = itemStates()
}
