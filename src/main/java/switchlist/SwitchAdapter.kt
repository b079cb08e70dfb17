/*
 * Keeps each row's on/off state in a LinkedHashMap keyed by value, whose insertion order is the
 * row order. A holder's change callback writes the new state first, then hands the listener a copy
 * of the whole map and the row: with {A=false, B=true}, turning A on reports {A=true, B=true} and
 * SwitchItem(A, true).
 */
package switchlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of values, each with a switch; it keeps each value's state and reports every change with the whole
 * state map and the changed row.
 */
open class SwitchAdapter<T, VH : SwitchViewHolder<T>>(
    private val switchListener: (Map<T, Boolean>, SwitchItem<T>) -> Unit,
    private val createViewHolder: ((SwitchItem<T>) -> Unit, ViewGroup) -> VH,
) : RecyclerView.Adapter<VH>() {

    private val states = LinkedHashMap<T, Boolean>()

    /** The values in the order they were given. */
    val items: List<T>
        get() = states.keys.toList()

    /** Replaces the values and their states. */
    fun setItems(items: Map<T, Boolean>) {
        states.clear()
        states.putAll(items)
        notifyDataSetChanged()
    }

    /**
     * A copy, so a listener or caller that holds it can't change the adapter's state.
     */
    fun itemStates(): Map<T, Boolean> = LinkedHashMap(states)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createViewHolder({ item ->
        states[item.value] = item.isChecked
        switchListener(itemStates(), item)
    }, parent)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val value = items[position]
        holder.bind(SwitchItem(value, states.getValue(value)))
    }

    override fun getItemCount(): Int = states.size
}
