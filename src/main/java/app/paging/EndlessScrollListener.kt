/*
 * Calls onLoadMore once the last visible item comes within itemsBeforeEnd of the list end. After
 * firing, the listener suspends itself and fires again only after resume() and a new user drag. It
 * only works with a LinearLayoutManager.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val itemsBeforeEnd: Int
) : RecyclerView.OnScrollListener() {

    private var canTrigger = true
    private var suspended = false

    private fun getLinearLayoutManager(view: RecyclerView): LinearLayoutManager {
        if (view.layoutManager !is LinearLayoutManager) {
            throw ClassCastException("Layout manager should be instance of LinearLayoutManager")
        }
        return view.layoutManager as LinearLayoutManager
    }

    abstract fun onLoadMore()

    fun suspend() {
        suspended = true
    }

    fun resume() {
        suspended = false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Re-arms only on a user drag, so flings or content changes after a load can't trigger
        // again on their own.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            canTrigger = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        getLinearLayoutManager(recyclerView).apply {
            val itemCount = itemCount
            val lastVisibleItemId = findLastVisibleItemPosition()

            // With itemCount 50, last visible 46 and itemsBeforeEnd 5, 50-46=4 is below 5, so it
            // fires.
            if (canTrigger && !suspended && itemCount - lastVisibleItemId < itemsBeforeEnd) {
                canTrigger = false
                suspended = true
                onLoadMore()
            }
        }
    }

}
