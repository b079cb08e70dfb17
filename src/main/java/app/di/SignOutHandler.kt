package app.di

import auth2.TokenRepository
import j00.Logger

class SignOutHandler(
    private val tokenRepository: TokenRepository,
    private val clearOnSignOutRepositoryProvider: () -> List<ClearableRepository>
) {
    /**
     * Tokens are cleared first. The repository list is fetched fresh on each sign-out and then
     * cleared as a whole.
     */
    fun signOut() {
        Logger.info("Signing out")
        tokenRepository.signOut()
        this.clearOnSignOutRepositoryProvider().clearAll()
    }
}
