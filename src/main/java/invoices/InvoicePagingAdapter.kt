/*
 * Provides the content rows of a LoadingFooterAdapter: each new row inflates an invoice item
 * layout, and bind fills it from one Invoice. Title and state strings come from exhaustive whens
 * over the invoice's enums, so a new enum value needs a branch here before this compiles.
 */
package invoices

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InvoiceItemBinding
import app.di.StringResources
import app.switchlist.LoadingFooterAdapter
import com.quavedor.data.invoice.model.Invoice
import duration.format.LocalizedDateFormats
import org.threeten.bp.ZoneId
import recycler.BaseViewHolder

/**
 * Invoice rows under the loading footer; a tap on a row hands its invoice to onInvoiceClick.
 */
class InvoicePagingAdapter(
    private val onInvoiceClick: (Invoice) -> Unit
) : LoadingFooterAdapter<Invoice, BaseViewHolder<Invoice>>() {

    /**
     * Inflated with attachToRoot false: the RecyclerView attaches the row itself, while parent
     * still supplies layout params.
     */
    override fun createContentViewHolder(parent: ViewGroup): BaseViewHolder<Invoice> =
        InvoiceViewHolder(InvoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onInvoiceClick)

    private class InvoiceViewHolder(
        private val binding: InvoiceItemBinding,
        private val onInvoiceClick: (Invoice) -> Unit
    ) : BaseViewHolder<Invoice>(binding.root) {

        override fun bind(item: Invoice) {
            val context = binding.root.context
            val title = when (item.type) {
                Invoice.InvoiceType.INVOICE -> StringResources.invoice__title__invoice
                Invoice.InvoiceType.CREDIT_NOTE -> StringResources.invoice__title__credit_note
            }
            // The title string gets the invoice number as its format argument.
            binding.invoiceNumberText.text = context.getString(title, item.number)
            // Formatted in the device's default zone as a medium-length localized date.
            binding.invoiceDateText.text =
                LocalizedDateFormats.mediumDate().format(item.createdAt.atZone(ZoneId.systemDefault()))
            binding.priceText.text = item.price.description
            binding.stateText.setText(
                when (item.state) {
                    Invoice.InvoiceState.PAID -> StringResources.invoice__state__paid
                    Invoice.InvoiceState.FAILED -> StringResources.invoice__state__failed
                    Invoice.InvoiceState.OPEN -> StringResources.invoice__state__open
                }
            )
            // Set on every bind, replacing the listener of the row's previous item, so a recycled
            // row reports the invoice it now shows.
            binding.root.setOnClickListener { onInvoiceClick(item) }
        }
    }
}
