/*
 * Logs a failed profile refresh at error level, with its throwable.
 */
package account.profile

import timber.log.Timber

internal object ProfileErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error while refreshing profile")
    }
}
