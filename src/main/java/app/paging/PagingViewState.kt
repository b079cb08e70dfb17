/*
 * An immutable snapshot holding the loaded items plus separate statuses for a full reload and for
 * page appends. The view model makes a new copy for each change.
 */
package app.paging

data class PagingViewState<T : Identifiable>(
    val currentList: List<T> = emptyList(),
    val loadState: LoadState = LoadState.IDLE,
    val loadMoreState: LoadMoreState = LoadMoreState.IDLE
) {

    enum class LoadState {
        ERROR,
        IN_PROGRESS,
        DONE,
        IDLE
    }

    enum class LoadMoreState {
        ERROR,
        IN_PROGRESS,
        DONE,
        NO_MORE_DATA,
        IDLE
    }

    override fun toString(): String =
        "BasicPagingViewState(currentList=$currentList, loadState=$loadState, loadMoreState=$loadMoreState)"

}
