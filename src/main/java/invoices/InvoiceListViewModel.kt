/*
 * Supplies the two fetches BasePagingViewModel needs: the first page without a cursor, and later
 * pages passing lastId on as beforeId.
 */
package invoices

import app.invoices.InvoiceApi
import app.paging.BasePagingViewModel
import com.quavedor.data.invoice.model.Invoice
import io.reactivex.Single

/**
 * Pages through the rider's invoices, newest first; a next page is the invoices before the last
 * one shown.
 */
class InvoiceListViewModel(
    private val invoiceApi: InvoiceApi
) : BasePagingViewModel<Invoice>() {

    override fun fetchInitialPage(): Single<List<Invoice>> = invoiceApi.getInvoices()

    override fun fetchPage(lastId: String): Single<List<Invoice>> = invoiceApi.getInvoices(beforeId = lastId)
}
