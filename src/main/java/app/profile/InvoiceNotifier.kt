/*
 * A WalletStarter contract to initialize, show an Invoice and dismiss, each given a Context.
 */
package app.profile

import android.content.Context
import com.quavedor.data.invoice.model.Invoice

interface InvoiceNotifier : WalletStarter {
  fun initialize(context: Context)
  fun showInvoice(context: Context, invoice: Invoice)
  fun dismiss(context: Context)
}
