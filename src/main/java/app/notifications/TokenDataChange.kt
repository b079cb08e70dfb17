/*
 * Events folded by the controller: a sign-in flag, or a token marked Init (already synced) or
 * Change (to send).
 */
package app.notifications

internal sealed class TokenDataChange {
    data class UserSessionChange(val isUserLoggedIn: Boolean): TokenDataChange()

    sealed class TokenChange: TokenDataChange() {
        abstract val token: String

        data class Init(override val token: String): TokenChange()
        data class Change(override val token: String): TokenChange()
    }
}
