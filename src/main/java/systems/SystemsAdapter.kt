/*
 * Supplies SystemViewHolder rows from a replaceable list and passes the shared map URL provider to
 * every holder it creates.
 */
package systems

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.extensions.StaticMapUrlProvider

import app.binding2.SystemItemBinding

internal class SystemsAdapter(
    private val staticMapUrlProvider: StaticMapUrlProvider
) : RecyclerView.Adapter<SystemViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setSystems is first called.
     */
    private var systems: List<SystemModel> = emptyList()

    override fun getItemCount() = systems.size

    override fun onBindViewHolder(holder: SystemViewHolder, position: Int) {
        holder.bind(systems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemViewHolder {
        val binding = SystemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SystemViewHolder(
            binding,
            staticMapUrlProvider
        )
    }

    fun setSystems(value: List<SystemModel>) {
        systems = value
        // Redraws every row, since the new list is not diffed against the old one.
        notifyDataSetChanged()
    }
}
