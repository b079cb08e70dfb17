/*
 * Carries the Invoice handed to a navigation destination and stores it in a Bundle under the key
 * "invoice". Both directions choose Parcelable or Serializable storage from the Invoice class
 * itself, so a given build always takes the same branch. If Invoice implements neither, both
 * directions throw UnsupportedOperationException.
 */
package com.quavedor.wallet.invoice.failed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.data.invoice.model.Invoice
import java.io.Serializable

class FailedInvoiceFragmentArgs(
    val invoice: Invoice
) : NavArgs {

    fun toBundle() = Bundle()
        .apply {
            when (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
                true -> putParcelable("invoice", invoice as Parcelable)
                else -> if (Serializable::class.java.isAssignableFrom(Invoice::class.java))
                    putSerializable("invoice", invoice as Serializable)
                else throw UnsupportedOperationException(
                    "${Invoice::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FailedInvoiceFragmentArgs {
            // Lets the Bundle resolve a stored Parcelable against this app's classes when it
            // unmarshals the invoice.
            bundle.classLoader = FailedInvoiceFragmentArgs::class.java.classLoader
            val `__invoice`: Invoice
            if (bundle.containsKey("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) ||
                    Serializable::class.java.isAssignableFrom(Invoice::class.java)
                ) {
                    // A key that is present but holds null is rejected here, apart from the
                    // missing-key case below; both raise IllegalArgumentException.
                    `__invoice` = bundle.get("invoice") as Invoice?
                            ?: throw IllegalArgumentException(
                                "Argument \"invoice\" is marked as non-null but was passed a null value."
                            )
                } else {
                    throw UnsupportedOperationException(
                        "${Invoice::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue")
            }
            return FailedInvoiceFragmentArgs(
                invoice = `__invoice`
            )
        }
    }


    /**
     * Two args are equal exactly when their invoices are equal, so fromBundle(args.toBundle())
     * equals args whenever Invoice comes back from the Bundle with equal contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedInvoiceFragmentArgs) return false

        if (invoice != other.invoice) return false

        return true
    }

    override fun hashCode(): Int {
        return invoice.hashCode()
    }

    override fun toString(): String {
        return "FailedInvoiceFragmentArgs(invoice=$invoice)"
    }

}
