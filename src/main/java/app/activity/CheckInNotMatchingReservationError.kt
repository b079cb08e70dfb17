/*
 * Error raised when a scanned check-in QR code differs from the reservation's code.
 */
package app.activity

data class CheckInNotMatchingReservationError(val scannedQr: String, val expectedQr: String?) : Throwable(
    "Scanned qr:$scannedQr did not match reservation qr:$expectedQr"
)
