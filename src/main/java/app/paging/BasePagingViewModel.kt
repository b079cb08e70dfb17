/*
 * Turns refresh and load-more requests into a single stream of paging changes, folds them into a
 * PagingViewState and exposes the result as LiveData delivered on the main thread. Subclasses
 * supply the two fetch methods. A new refresh cancels any running load through switchMap.
 * Load-more requests are only listened to after a refresh has produced a full list, so
 * requestLoadMore calls made before that are dropped.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

abstract class BasePagingViewModel<T : Identifiable> : ViewModel() {

    val viewState: LiveData<PagingViewState<T>>

    /**
     * The default Unit means the first subscription starts the initial load at once, without a
     * call to refresh().
     */
    private val refreshRequests = BehaviorSubject.createDefault(Unit)
    /**
     * A PublishSubject replays nothing, so an id sent while no full list is loaded is lost.
     */
    private val loadMoreRequests = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    init {
        // The second switchMap drops the load-more subscription whenever a new change arrives,
        // such as RefreshInProgress from the next refresh. That cancels in-flight page fetches so
        // an old page can't be appended to the new list.
        val changes = refreshRequests
                .switchMap { initialLoadChanges() }
                .switchMap { change ->
                    if (change is PagingState.Refresh.RefreshFullList<*>) {
                        // Here switchMap lets a newer lastId cancel a page fetch still in flight.
                        // The cast widens LoadMore items so they share one stream with the Refresh
                        // change put in front.
                        loadMoreRequests
                                .switchMap { lastId -> loadMoreChanges(lastId) }
                                .cast(PagingState::class.java)
                                .startWith(change)
                    } else {
                        Observable.just(change)
                    }
                }
        // scan emits its seed first, so observers see an empty IDLE state before any fetch
        // completes.
        val state = changes.scan(PagingViewState<T>()) { state, change ->
            reduce(state, change)
        }
        // LATEST keeps only the newest state if the main thread falls behind; toLiveData
        // subscribes only while the LiveData has active observers.
        viewState = state
                        .toFlowable(BackpressureStrategy.LATEST)
                        .observeOn(AndroidSchedulers.mainThread())
                        .toLiveData()
    }

    abstract fun fetchInitialPage(): Single<List<T>>
    abstract fun fetchPage(lastId: String): Single<List<T>>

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
        loadMoreRequests.onNext(lastId)
    }

    fun refresh() {
        refreshRequests.onNext(Unit)
    }

    /**
     * Emits RefreshInProgress, then either the full list or RefreshError. Turning the error into
     * an item keeps the outer stream alive; otherwise one failure would end the chain and later
     * refreshes would do nothing.
     */
    private fun initialLoadChanges(): Observable<PagingState.Refresh> {
        return fetchInitialPage()
                .toObservable()
                .map { data -> PagingState.Refresh.RefreshFullList(data) as PagingState.Refresh }
                .startWith(PagingState.Refresh.RefreshInProgress)
                .doOnError { Timber.e(it, "Error while retrieving data") }
                .onErrorReturnItem(PagingState.Refresh.RefreshError)
    }

    /**
     * For example, if fetchPage returns an empty list, this emits LoadMoreNoMoreData. The shown
     * list is kept and loadMoreState becomes NO_MORE_DATA.
     */
    private fun loadMoreChanges(lastId: String): Observable<PagingState.LoadMore> {
        return fetchPage(lastId)
                .toObservable()
                .map { data ->
                    if (data.isEmpty()) {
                        PagingState.LoadMore.LoadMoreNoMoreData
                    } else {
                        PagingState.LoadMore.LoadMoreDone(data)
                    }
                }
                .startWith(PagingState.LoadMore.LoadMoreInProgress)
                .doOnError { Timber.e(it, "Error while retrieving more data") }
                .onErrorReturnItem(PagingState.LoadMore.LoadMoreError)
    }

    /**
     * Refresh changes reset loadMoreState to IDLE, and load-more changes reset loadState to IDLE.
     * Only RefreshFullList replaces the whole list; the other cases copy the current one.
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
     * Concatenates pages: 20 items plus a page of 10 gives 30. loadState is left as it was, which
     * is IDLE after LoadMoreInProgress.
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
