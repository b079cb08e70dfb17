package checkout.qr

/**
 * The link a vehicle's QR code holds: [urlTemplate] builds it from the vehicle's QR id and
 * [idExtractorPattern] reads the QR id back from a scanned link (null when the link is not one).
 */
class QrLinkResolver(
    val urlTemplate: (String) -> String,
    val idExtractorPattern: (String) -> String?,
)
