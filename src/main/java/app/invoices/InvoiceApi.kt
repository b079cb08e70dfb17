/*
 * A Retrofit interface for paging invoices; a null beforeId leaves the query parameter out.
 */
package app.invoices

import retrofit2.http.GET
import retrofit2.http.Query
import com.quavedor.data.invoice.model.Invoice
import io.reactivex.Single

interface InvoiceApi {
    @GET("v2/invoices")
    fun getInvoices(
        @Query("before_id") beforeId: String? = null
    ): Single<List<Invoice>>
}
