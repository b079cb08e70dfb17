/*
 * Shows the user's invoices as a paged list built on BasePagingListFragment, which asks this class
 * for an adapter, empty-state texts and error messages. The view model comes from a factory that
 * returns whatever viewModelProvider yields. After the view exists, the fragment watches its back
 * stack entry's saved state for a refresh request.
 */
package com.quavedor.wallet.invoice

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.quavedor.data.invoice.model.Invoice
import app.extensions.openPdf
import app.extensions.showSnackbarRes
import invoices.InvoiceListViewModel
import invoices.InvoicePagingAdapter
import javax.inject.Provider
import navhost.navController
import navigation.navigateError
import app.paging.BasePagingListFragment
import app.di.offers.Strings

class InvoiceListFragment :
    BasePagingListFragment<Invoice>() {

    /**
     * Must be assigned before viewModel is first read, or the factory below throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: Provider<InvoiceListViewModel>
    override val viewModel by viewModels<InvoiceListViewModel>(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                /**
                 * Returns provider.get() for any requested class; the unchecked cast fits only
                 * because viewModels asks for InvoiceListViewModel.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.get() as T
            }
        }
    )


    private val noContentTitleRes: Int = Strings.invoices__no_content_title
    private val noContentSubtitleRes: Int = Strings.invoices__no_content_subtitle


    /**
     * The click handler is passed as a function reference, so every row tap reaches
     * onInvoiceClick.
     */
    override fun createPagingAdapter() = InvoicePagingAdapter(::onInvoiceClick)


    // paid invoices open their PDF, all others go to the failed invoice screen
    private fun onInvoiceClick(invoice: Invoice) {
        when (invoice.state) {
            Invoice.InvoiceState.PAID -> try {
                requireContext().openPdf(invoice.pdfUrl)
            } catch (e: ActivityNotFoundException) {
                // If starting the viewer throws ActivityNotFoundException, the user gets a
                // snackbar instead of a crash.
                showSnackbarRes(Strings.invoice__error__cant_open_pdf__message, -1)
            }
            else -> navController().navigateError(InvoicesFragmentDirections.toUnauthenticatedInvoice(invoice))
        }
    }


    /**
     * Load-more and refresh failures both show the same generic unknown-error text.
     */
    override val loadMoreErrorMessage get() = getString(Strings.alert__unknown_error__message)
    override val refreshErrorMessage get() = getString(Strings.alert__unknown_error__message)
    override val emptySubtitleRes get() = noContentSubtitleRes
    override val emptyTitleRes get() = noContentTitleRes


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }

        // refresh the list when another screen requests it through the saved state
        navController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.run {
                getLiveData<Boolean>("key:requires_refresh")
                    .observe(viewLifecycleOwner) { shouldRefresh ->
                        if (shouldRefresh) refresh()
                        // The key is removed after every delivered value, true or false, so each
                        // request is handled once and is not replayed when the view is recreated
                        // on the same entry.
                        remove<Boolean>("key:requires_refresh")
                    }
            }
    }


    companion object {
        fun newInstance() = InvoiceListFragment()
    }

}
