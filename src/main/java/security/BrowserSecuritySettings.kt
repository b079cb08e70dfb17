/*
 * Immutable web content switches such as cookies, JavaScript, storage, images, autoplay and
 * popups, with securePolicy deciding the secure flag.
 */
package security

internal data class BrowserSecuritySettings(
        val thirdPartyCookies: Boolean = false,
        val javaScript: Boolean = true,
        val domStorage: Boolean = true,
        val securePolicy: SecurePolicy = SecurePolicy.Inherit,
        val imageLoading: Boolean = true,
        val autoplay: Boolean = true,
        val popups: Boolean = false,
) {
    /**
     * Six-argument form for callers with no popups value; it forwards the rest and fixes popups to
     * false.
     */
    constructor(
            thirdPartyCookies: Boolean = false,
            javaScript: Boolean = true,
            domStorage: Boolean = true,
            securePolicy: SecurePolicy = SecurePolicy.Inherit,
            imageLoading: Boolean = true,
            autoplay: Boolean = true,
    ) : this(thirdPartyCookies, javaScript, domStorage, securePolicy, imageLoading, autoplay, false)
}
