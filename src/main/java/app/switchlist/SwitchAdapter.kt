/*
 * Shows one switch per given string, each starting off. The adapter keeps every switch's state in
 * its own list, so isAllChecked reports whether all of them are on.
 */
package app.switchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.sixdigit.RvSwitchBinding

class SwitchAdapter(switchStringList: List<String>) :
    RecyclerView.Adapter<SwitchViewHolder>() {

    private val switches: MutableList<Pair<String, Boolean>> = switchStringList.map { it to false }.toMutableList()
    /**
     * True for an empty list, because all() over no elements is true.
     */
    val isAllChecked: Boolean
        get() = switches.all { it.second }

    override fun onBindViewHolder(holder: SwitchViewHolder, position: Int) {
        val (text, isChecked) = switches[position]
        holder.bind(SwitchableString(position, text, isChecked))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RvSwitchBinding.inflate(layoutInflater, parent, false)
        // Holder callbacks write the new state back at the bound position, so a recycled holder
        // rebinds with the stored state.
        return SwitchViewHolder(binding) {
            switches[it.position] = it.string to it.isChecked
        }
    }

    override fun getItemCount() = switches.size
}
