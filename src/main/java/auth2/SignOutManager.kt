/*
 * Performs a forced sign-out on the main thread. If a token is still stored, it records an
 * analytics event with the reason, runs the clean-up handler and passes the title/message pair to
 * the session-end launcher.
 */
package auth2

import app.analytics.AnalyticsSink
import app.di.MessagePairCallback
import app.di.SignOutHandler
import com.quavedor.common.MessageConstructable

class SignOutManager(
    private val userSessionStateRepository: UserSessionState,
    private val analytics: AnalyticsSink,
    private val signOutCleanUpAction: SignOutHandler,
    private val sessionEndScreenLauncher: MessagePairCallback,
    private val mainThreadPost: MainThreadPoster
) {

    fun signOut(
        reason: String,
        pair: Pair<MessageConstructable, MessageConstructable>?
    ): Boolean = mainThreadPost.post {
        when {
            // Only sign out while a session is still active.
            userSessionStateRepository.isValid() -> {
                analytics.trackPairEvent("signed_out_forcefully", "reason" to reason)
                signOutCleanUpAction.signOut()
                pair?.let(sessionEndScreenLauncher::onMessagePair)
            }
        }
    }

}
