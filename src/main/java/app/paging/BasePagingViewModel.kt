package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2
import ru.q_2
import ru.x_2

/**
 * Each refresh starts a new chain: an initial load, then a load-more stream that exists only after
 * a full list arrives, all folded by reduce into one view state.
 */
abstract class BasePagingViewModel<T : Identifiable> : ViewModel() {

    val viewState: LiveData<PagingViewState<T>>

    private val refreshRequests = xw.a_2.D1(Unit)
    private val loadMoreRequests = xw.a_2.C1<String>()
    private val disposables = vu.b_2()

    init {
        // A new refresh discards the previous chain, so in-flight page results from an older list
        // never reach reduce.
        val changes = refreshRequests
                .e1 { initialLoadChanges() }
                .e1 { change ->
                    if (change is PagingState.Refresh.RefreshFullList<*>) {
                        // Load-more requests are only listened to after this full list, so
                        // requests sent before or during a refresh are ignored; the full list is
                        // emitted first so reduce replaces the list before pages are appended.
                        loadMoreRequests
                                .e1 { lastId -> loadMoreChanges(lastId) }
                                .o(PagingState::class.java)
                                .U0(change)
                    } else {
                        q_2.q0(change)
                    }
                }
        // Every emitted state starts from the empty default, so the first value observed is an
        // empty list with IDLE states.
        val state = changes.N0(PagingViewState<T>()) { state, change ->
            reduce(state, change)
        }
        viewState = z_2.a(
                state
                        .t1(ru.a_2.LATEST)
                        .U(uu.a_2.a())
        )
    }

    abstract fun fetchInitialPage(): x_2<List<T>>
    abstract fun fetchPage(lastId: String): x_2<List<T>>

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Requests more list data.
     *
     * @param lastId lastId of the last element we have
     */
    fun requestLoadMore(lastId: String) {
        loadMoreRequests.b(lastId)
    }

    fun refresh() {
        refreshRequests.b(Unit)
    }

    /**
     * Emits RefreshInProgress, then the full list or RefreshError; an error is logged and ends
     * this stream instead of failing the whole chain.
     */
    private fun initialLoadChanges(): q_2<PagingState.Refresh> {
        return fetchInitialPage()
                .S()
                .u0 { data -> PagingState.Refresh.RefreshFullList(data) as PagingState.Refresh }
                .U0(PagingState.Refresh.RefreshInProgress)
                .N { j00.a_2.a.e(it, "Error while retrieving data") }
                .G0(PagingState.Refresh.RefreshError)
    }

    /**
     * An empty page means the end of data; any other page is appended. Errors become
     * LoadMoreError.
     */
    private fun loadMoreChanges(lastId: String): q_2<PagingState.LoadMore> {
        return fetchPage(lastId)
                .S()
                .u0 { data ->
                    if (data.isEmpty()) {
                        PagingState.LoadMore.LoadMoreNoMoreData
                    } else {
                        PagingState.LoadMore.LoadMoreDone(data)
                    }
                }
                .U0(PagingState.LoadMore.LoadMoreInProgress)
                .N { j00.a_2.a.e(it, "Error while retrieving more data") }
                .G0(PagingState.LoadMore.LoadMoreError)
    }

    /**
     * Refresh changes reset loadMoreState to IDLE; load-more changes set loadState to IDLE, so the
     * two never both show progress.
     */
    private fun reduce(state: PagingViewState<T>, change: PagingState): PagingViewState<T> {
        return when (change) {
            PagingState.Refresh.RefreshInProgress -> state.copy(
                    loadState = PagingViewState.LoadState.IN_PROGRESS,
                    loadMoreState = PagingViewState.LoadMoreState.IDLE
            )
            is PagingState.Refresh.RefreshFullList<*> -> PagingViewState(
                    change.data as List<T>,
                    PagingViewState.LoadState.DONE,
                    PagingViewState.LoadMoreState.IDLE
            )
            PagingState.Refresh.RefreshError -> state.copy(
                    loadState = PagingViewState.LoadState.ERROR,
                    loadMoreState = PagingViewState.LoadMoreState.IDLE
            )
            is PagingState.LoadMore.LoadMoreDone<*> -> appendPage(state, change as PagingState.LoadMore.LoadMoreDone<T>)
            PagingState.LoadMore.LoadMoreInProgress -> state.copy(
                    loadState = PagingViewState.LoadState.IDLE,
                    loadMoreState = PagingViewState.LoadMoreState.IN_PROGRESS
            )
            PagingState.LoadMore.LoadMoreError -> state.copy(
                    loadState = PagingViewState.LoadState.IDLE,
                    loadMoreState = PagingViewState.LoadMoreState.ERROR
            )
            PagingState.LoadMore.LoadMoreNoMoreData -> state.copy(
                    loadState = PagingViewState.LoadState.IDLE,
                    loadMoreState = PagingViewState.LoadMoreState.NO_MORE_DATA
            )
        }
    }

    /**
     * Pages are concatenated without removing duplicates: two pages of 20 give a list of 40.
     */
    private fun appendPage(
            state: PagingViewState<T>,
            change: PagingState.LoadMore.LoadMoreDone<T>
    ): PagingViewState<T> =
            state.copy(
                    currentList = state.currentList + change.data,
                    loadMoreState = PagingViewState.LoadMoreState.DONE
            )

}
