/*
 * Signs out through the token repository, then runs clearAll on a Clearable list fetched from the
 * provider on every call.
 */
package app.di

import auth2.TokenRepository
import timber.log.Timber

class SignOutHandler(
    private val tokenRepository: TokenRepository,
    private val clearOnSignOutRepositoryProvider: () -> List<Clearable>
) {
    fun signOut() {
        Timber.i("Signing out")
        tokenRepository.signOut()
        this.clearOnSignOutRepositoryProvider().clearAll()
    }
}
