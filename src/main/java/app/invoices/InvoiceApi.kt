package app.invoices

import a00.f_2
import a00.t_2
import com.quavedor.data.invoice.model.Invoice
import ru.x_2

/**
 * Fetches invoices from v2/invoices; beforeId is optional and defaults to null.
 */
interface InvoiceApi {
    @f_2("v2/invoices")
    fun getInvoices(
        @t_2("before_id") beforeId: String? = null
    ): x_2<List<Invoice>>
}
