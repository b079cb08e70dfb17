package hub

/**
 * The link a hub's QR code holds: [urlTemplate] builds it from the hub's id and [idExtractor]
 * reads the id back from a scanned link (null when the link is not one).
 */
class HubQrLinkResolver(
    val urlTemplate: (String) -> String,
    val idExtractor: (String) -> String?,
)
