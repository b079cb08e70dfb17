package hub

/**
 * Turns a hub id into the link its QR code carries, and reads the id back out of such a link (null
 * when the link is not a hub QR link).
 */
class HubQrLinkResolver(
    private val urlBuilder: (String) -> String,
    private val idExtractor: (String) -> String?,
) {
    fun linkExtractor(): (String) -> String? = idExtractor
}
