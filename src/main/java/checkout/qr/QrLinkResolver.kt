package checkout.qr

/**
 * Turns a vehicle id into the link its QR code carries, and reads the vehicle id back out of such a
 * link (null when the link is not a vehicle QR link).
 */
class QrLinkResolver(
    private val urlTemplate: (String) -> String,
    private val idExtractorPattern: (String) -> String?,
) {
    fun linkExtractor(): (String) -> String? = idExtractorPattern
}
