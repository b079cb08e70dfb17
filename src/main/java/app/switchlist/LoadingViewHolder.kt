/*
 * Holder for the loading footer row. It inflates the loading layout, and bind does nothing because
 * the row shows no data.
 */
package app.switchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.LayoutIds
import recycler.BaseViewHolder

class LoadingViewHolder(parent: ViewGroup) :
    BaseViewHolder<Void>(LayoutInflater.from(parent.context).inflate(LayoutIds.item_loading, parent, false)) {

    override fun bind(item: Void) { }
}
