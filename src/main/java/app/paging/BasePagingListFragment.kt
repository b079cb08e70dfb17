/*
 * Drives a swipe-to-refresh RecyclerView list from the view model's PagingViewState, which carries
 * a refresh state and a load-more state. Each emitted state goes first through the refresh handler
 * and then the load-more handler. Together they set the refresh spinner, the adapter's loading
 * footer, the scroll listener and indefinite retry snackbars. The adapter exists only between
 * onViewCreated and onDestroyView. Load-more requests are keyed by the id of the last item the
 * adapter holds.
 */
package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import activity.InjectedBase
import com.google.android.material.snackbar.Snackbar
import app.ui.sixdigit.EmptyRecyclerBinding
import app.extensions.fragmentViewBinding
import app.extensions.showSnackbarIndefinite
import recycler.BaseViewHolder
import recycler.fadeIn
import resources.R
import io.reactivex.subjects.PublishSubject
import app.switchlist.LoadingFooterAdapter

/**
 *  Base fragment for paginated lists. Holds logic for dealing with different paging states
 */
abstract class BasePagingListFragment<T : Identifiable> : InjectedBase() {

    protected val binding by fragmentViewBinding(EmptyRecyclerBinding::bind)

    abstract val viewModel: BasePagingViewModel<T>

    @get:StringRes
    abstract val emptyTitleRes: Int

    @get:StringRes
    abstract val emptySubtitleRes: Int

    abstract val loadMoreErrorMessage: String

    abstract val refreshErrorMessage: String

    private var pagingAdapter: LoadingFooterAdapter<T, out BaseViewHolder<T>>? = null

    abstract fun createPagingAdapter(): LoadingFooterAdapter<T, out BaseViewHolder<T>>

    private var refreshSnackbar: Snackbar? = null

    private var loadMoreSnackbar: Snackbar? = null

    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Throws before onViewCreated has created the adapter and after onDestroyView has cleared it,
     * so every caller must run while the view exists.
     */
    private fun requirePagingAdapter() = pagingAdapter
        ?: throw IllegalArgumentException("Paging adapter is available only with view present")

    /**
     * When the list is scrolled near its end, this listener calls loadMore, with VISIBLE_THRESHOLD
     * as its threshold. It is suspended on NO_MORE_DATA and resumed through finishLoadMore on IDLE
     * or DONE.
     */
    private val scrollListener = object : EndlessScrollListener(VISIBLE_THRESHOLD) {
        override fun onLoadMore() {
            loadMore()
        }
    }

    /**
     * On ERROR the snackbar stays up and the footer is hidden, but the listener is not resumed, so
     * retrying goes through the snackbar action. DONE hands state.currentList to the adapter's
     * addItems.
     */
    private fun handleLoadMoreState(state: PagingViewState<T>) = when (state.loadMoreState) {
        PagingViewState.LoadMoreState.IDLE -> {
            dismissLoadMoreSnackbar()
            finishLoadMore()
        }

        PagingViewState.LoadMoreState.IN_PROGRESS -> {
            dismissLoadMoreSnackbar()
            requirePagingAdapter().setLoading(true)
        }

        PagingViewState.LoadMoreState.ERROR -> {
            requirePagingAdapter().setLoading(false)
            showLoadMoreError()
        }

        PagingViewState.LoadMoreState.NO_MORE_DATA -> {
            dismissLoadMoreSnackbar()
            requirePagingAdapter().setLoading(false)
            scrollListener.suspend()
        }

        PagingViewState.LoadMoreState.DONE -> {
            dismissLoadMoreSnackbar()
            requirePagingAdapter().addItems(state.currentList)
            finishLoadMore()
        }

        else -> {}
    }

    /**
     * DONE replaces the adapter contents and shows the empty message only when currentList has
     * zero items. ERROR stops the spinner and leaves the shown items untouched.
     */
    private fun handleRefreshState(state: PagingViewState<T>) = when (state.loadState) {
        PagingViewState.LoadState.IDLE -> {
            dismissRefreshSnackbar()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        PagingViewState.LoadState.IN_PROGRESS -> {
            dismissRefreshSnackbar()
            binding.swipeRefreshLayout.isRefreshing = true
        }
        PagingViewState.LoadState.ERROR -> {
            binding.swipeRefreshLayout.isRefreshing = false
            showRefreshError()
        }

        PagingViewState.LoadState.DONE -> {
            dismissRefreshSnackbar()
            binding.recyclerView.fadeIn()
            requirePagingAdapter().setItems(state.currentList)
            binding.swipeRefreshLayout.isRefreshing = false
            binding.emptyMessage.isVisible = state.currentList.isEmpty()
        }
        else -> {}
    }

    private fun finishLoadMore() {
        requirePagingAdapter().setLoading(false)
        scrollListener.resume()
    }

    private fun showLoadMoreError() {
        // The snackbar is kept in a field so that a later non-error state can dismiss it. Its
        // retry action calls loadMore again with the current last item id.
        loadMoreSnackbar = showSnackbarIndefinite(loadMoreErrorMessage) {
            setAction(getString(R.string.action__retry)) {
                loadMore()
            }
        }
    }

    private fun showRefreshError() {
        refreshSnackbar = showSnackbarIndefinite(refreshErrorMessage) {
            setAction(getString(R.string.action__retry)) {
                refresh()
            }
        }
    }

    private fun dismissLoadMoreSnackbar() {
        loadMoreSnackbar?.dismiss()
    }

    private fun dismissRefreshSnackbar() {
        refreshSnackbar?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_base_list_with_paging, container, false)

    /**
     * Clearing the field means the adapter is not held after the view is gone. A new one is made
     * on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pagingAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created before the recycler view is wired and the observer starts, so
        // requirePagingAdapter succeeds from here on.
        pagingAdapter = createPagingAdapter()
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            adapter = requirePagingAdapter()
            addOnScrollListener(scrollListener)
            setHasFixedSize(true)
        }
        binding.emptyMessage.emptyTitle = getString(emptyTitleRes)
        binding.emptyMessage.emptySubtitle = getString(emptySubtitleRes)

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }

        // Because it is tied to viewLifecycleOwner, updates stop with the view.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            handleRefreshState(state)
            handleLoadMoreState(state)
            // This covers a state that holds items while the adapter holds none, such as a freshly
            // created adapter receiving a state whose phases are not DONE. For example, 20 items
            // in state and 0 in the adapter leads to setItems with those 20.
            if (requirePagingAdapter().getItems().isEmpty() && state.currentList.isNotEmpty()) {
                requirePagingAdapter().setItems(state.currentList)
            }
        }
    }

    protected fun refresh() {
        viewModel.refresh()
    }

    protected fun loadMore() {
        // When the adapter has no items there is no id to page from, so nothing is requested.
        val itemId = requirePagingAdapter().getItems().lastOrNull()?.id ?: return
        viewModel.requestLoadMore(itemId)
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
