/*
 * RecyclerView adapter that shows a list of T followed by an optional loading row. Content rows
 * fill positions 0 until items.size. While loading is on, one extra row at position items.size
 * gets LOADING_TYPE and a LoadingViewHolder. Subclasses supply the content holders and may supply
 * per-row view types.
 */
package app.switchlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseViewHolder

abstract class LoadingFooterAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var showLoading: Boolean = false
    private var items: List<T> = emptyList()

    /**
     * Content view types from overrides must differ from LOADING_TYPE, or those rows would get a
     * loading holder.
     */
    protected open fun getItemType(position: Int): Int = -1

    fun getItems() = items

    abstract fun createContentViewHolder(parent: ViewGroup): VH

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder !is LoadingViewHolder) {
            // Every holder other than the loading one comes from createItemViewHolder and binds items of type T
            @Suppress("UNCHECKED_CAST")
            (holder as BaseViewHolder<T>).bind(items[position])
        }
    }

    protected open fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH = createContentViewHolder(parent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        if (viewType == LOADING_TYPE) LoadingViewHolder(parent) else createItemViewHolder(parent, viewType)

    /**
     * For example, 10 items with loading on give 11 rows, and the footer sits at position 10.
     */
    override fun getItemCount(): Int = items.size + if (showLoading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < items.size) getItemType(position) else LOADING_TYPE

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * It notifies only on a real change, so the footer row at items.size is inserted or removed
     * once.
     */
    fun setLoading(loading: Boolean) {
        if (showLoading != loading) {
            showLoading = loading
            if (loading) {
                notifyItemInserted(items.size)
            } else {
                notifyItemRemoved(items.size)
            }
        }
    }

    /**
     * Expects newItems to be the old list plus appended entries, and announces only the tail. For
     * example, 10 old and 15 new items insert positions 10 to 14.
     */
    fun addItems(newItems: List<T>) {
        val oldItems = items
        items = newItems
        notifyItemRangeInserted(oldItems.size, newItems.size - oldItems.size)
    }

    companion object {
        // View type of the trailing loading cell
        private const val LOADING_TYPE = -1237
    }
}
