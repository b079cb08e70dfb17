package com.quavedor.data.invoice.model

import android.os.Parcelable
import com.quavedor.common.model.Money
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.paging.Identifiable
import org.threeten.bp.Instant

/**
 * Binding information about invoices.
 */
@Parcelize
data class Invoice(

    /**
     * Unique identifier.
     */
    override val id: String,

    /**
     * Invoice number.
     */
    val number: String,

    /**
     * Amount shown in the invoice.
     */
    val price: Money,

    /**
     * PDF download URL.
     */
    val pdfUrl: String,

    /**
     * invoice document type.
     */
    val type: InvoiceType,

    /**
     * Invoice status.
     */
    val state: InvoiceState,

    /**
     * Creation time of the invoice.
     */
    val createdAt: Instant,

) : Identifiable, Parcelable {

    /**
     * Invoice document type.
     */
    enum class InvoiceType {
        /** Usual invoice data. */
        @SerializedName("invoice")
        INVOICE,

        /** Credit note. */
        @SerializedName("credit_note")
        CREDIT_NOTE,
    }

    /**
     * Invoice status.
     */
    enum class InvoiceState {
        /** Invoice has been paid. */
        @SerializedName("paid")
        PAID,

        /** Payment has failed for this invoice. */
        @SerializedName("failed")
        FAILED,

        /** The invoice is still open. */
        @SerializedName("open")
        OPEN,
    }
}
