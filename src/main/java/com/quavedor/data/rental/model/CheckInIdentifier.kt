/*
 * Names the target of a check-in as either a vehicle id or a QR code id, parcelled through
 * @Parcelize on each subclass.
 */
package com.quavedor.data.rental.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class CheckInIdentifier : Parcelable {

    /**
     * The when covers both sealed subclasses, so VehicleIdentifier("42") gives "vehicle_id" to
     * "42".
     */
    fun toPair(): Pair<String, String> {
        return when (this) {
            is VehicleIdentifier -> "vehicle_id" to vehicleId
            is QrCodeIdentifier -> "qr_code_id" to qrCodeId
        }
    }

    @Parcelize
    data class VehicleIdentifier(val vehicleId: String) : CheckInIdentifier()

    @Parcelize
    data class QrCodeIdentifier(val qrCodeId: String) : CheckInIdentifier()
}
