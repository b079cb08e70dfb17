/*
 * Snapshot folded by the controller's scan; a send happens only when enabled and both session and
 * token are known.
 */
package app.notifications

internal data class TokenChangeState(
        val sessionState: TokenDataChange.UserSessionChange?,
        val tokenChange: TokenDataChange.TokenChange?,
        val isTokenSendEnabled: Boolean
) {
    fun shouldUpdateToken(): Boolean {
        return isTokenSendEnabled && sessionState != null && tokenChange != null
    }
}
