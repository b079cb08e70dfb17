/*
 * Extracts the segment between the base URL's /public/password_resets/ and /edit in a link, or
 * null when absent.
 */
package passwordreset

import app.di.ApiConfig

class ResetLinkParser(private val apiConfig: ApiConfig) {
  fun extractEditToken(uriString: String): String? {
    val host = apiConfig.baseUrl
    val regex = """\A.*$host/public/password_resets/([^/]+(?=\/edit)).*\z""".toRegex()

    val matchResult = regex.find(uriString)

    return matchResult?.let { it.groupValues[1] }
  }
}
