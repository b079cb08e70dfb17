/*
 * A sealed hierarchy of paging outcomes, split into refresh results and load-more results. Only
 * the full-list and done cases carry a list of Identifiable items.
 */
package app.paging

sealed class PagingState {
    sealed class Refresh : PagingState() {
        data object RefreshInProgress : Refresh()
        data class RefreshFullList<T : Identifiable>(val data: List<T>) : Refresh()
        data object RefreshError : Refresh()
    }

    sealed class LoadMore : PagingState() {
        data object LoadMoreInProgress : LoadMore()
        data class LoadMoreDone<T : Identifiable>(val data: List<T>) : LoadMore()
        data object LoadMoreError : LoadMore()
        data object LoadMoreNoMoreData : LoadMore()
    }
}
