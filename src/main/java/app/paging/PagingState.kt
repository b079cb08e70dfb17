package app.paging

/**
 * Result of a paging request: Refresh replaces the whole list, while LoadMore adds to it or
 * reports that the end was reached.
 */
sealed class PagingState {
    sealed class Refresh : PagingState() {
        data object InProgress : Refresh()
        data class FullList<T : Identifiable>(val data: List<T>) : Refresh()
        data object Error : Refresh()
    }

    sealed class LoadMore : PagingState() {
        data object InProgress : LoadMore()
        data class LoadMoreDone<T : Identifiable>(val data: List<T>) : LoadMore()
        data object Error : LoadMore()
        data object NoMoreData : LoadMore()
    }
}
