package com.quavedor.qr

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Used to handle QR operations:
 * - To obtain the link that is represented by a QR code.
 * - To extract the code id from a detected link.
 */
data class QrHandler(
    val qrLinkGenerator: (String) -> String,
    val qrCodeIdExtractor: (String) -> String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Both functions must be Serializable at runtime, or these casts throw when the handler is
        // parcelled.
        out.writeSerializable(qrLinkGenerator as Serializable)
        out.writeSerializable(qrCodeIdExtractor as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<QrHandler> {
        override fun createFromParcel(parcel: Parcel): QrHandler {
            // The read order must match writeToParcel: generator first, then extractor.
            val qrLinkGenerator = parcel.readSerializable() as (String) -> String
            val qrCodeIdExtractor = parcel.readSerializable() as (String) -> String
            return QrHandler(qrLinkGenerator, qrCodeIdExtractor)
        }

        override fun newArray(size: Int): Array<QrHandler?> {
            return arrayOfNulls(size)
        }
    }
}
