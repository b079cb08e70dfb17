/*
 * Builds navigation directions from the invoices screen to the unauthenticated invoice screen. The
 * invoice is carried as a bundle argument under the "invoice" key. The action reports a fixed
 * action id and builds a new bundle every time its arguments are read.
 */
package com.quavedor.wallet.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavedor.data.invoice.model.Invoice
import java.io.Serializable
import app.di.offers.ViewIds

class InvoicesFragmentDirections private constructor() {
  companion object {
    public fun toUnauthenticatedInvoice(invoice: Invoice): NavDirections = ToUnauthenticatedInvoiceAction(invoice)
    
  }
  
  private class ToUnauthenticatedInvoiceAction(val invoice: Invoice) : NavDirections {
    override val actionId: Int
        get() = ViewIds.action_invoicesFragment_to_unauthenticatedInvoiceFragment
    
    override val arguments: Bundle
        get() {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both is stored as a parcelable. A
      // type that implements neither throws only when arguments is read, not when the action is
      // created.
      if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putParcelable("invoice", this.invoice as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putSerializable("invoice", this.invoice as Serializable)
      } else {
        throw UnsupportedOperationException(Invoice::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
    
    /**
     * Equality and hashCode depend only on the invoice, so two actions that carry equal invoices
     * compare equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if ((other?.javaClass != javaClass)) return false
      
      other as ToUnauthenticatedInvoiceAction
      
      if (this.invoice != other.invoice) return false
      
      return true
    }
    
    public override fun hashCode(): Int {
      return invoice.hashCode()
    }
    
    public override fun toString(): String =
        "ActionInvoicesFragmentToUnauthenticatedInvoiceFragment(invoice=$invoice)"
  }
}
