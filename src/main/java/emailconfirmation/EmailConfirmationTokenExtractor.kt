/*
 * The pattern is rebuilt around the configured base URL on every call.
 */
package emailconfirmation

import app.di.ApiConfig

/**
 * Reads the token out of an email confirmation link, in the form of the password-reset links that
 * passwordreset/ResetLinkParser reads: base/public/email_confirmations/abc gives abc.
 */
class EmailConfirmationTokenExtractor(private val apiConfig: ApiConfig) {
  fun extractToken(uriString: String): String? {
    val host = apiConfig.baseUrl
    // Anchored at both ends; the group stops at the first slash, question mark or hash, so a link
    // ending in email_confirmations/abc?x=1 still gives abc.
    val regex = """\A.*$host/public/email_confirmations/([^/?#]+).*\z""".toRegex()

    // Returns null when the link does not match.
    return regex.find(uriString)?.let { it.groupValues[1] }
  }
}
