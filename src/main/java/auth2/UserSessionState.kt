/*
 * Publishes the logged-in state as an Rx stream. The stream starts from whether a token is stored,
 * and after that TokenRepository pushes updates when it saves or clears a token.
 */
package auth2

import app.extensions.Checkable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserSessionState constructor(private val tokenRepository: TokenRepository) : Checkable {
    /**
     * The initial value is taken once at construction, from whether a token exists at that moment.
     */
    private val loggedInSubject = BehaviorSubject.createDefault(isValid())
    /**
     * distinctUntilChanged stops the setLoggedIn(true) that comes with every token refresh from
     * emitting again.
     */
    val loggedInStream: Observable<Boolean> = loggedInSubject.distinctUntilChanged()

    override fun isValid() = tokenRepository.hasToken()

    fun setLoggedIn(loggedIn: Boolean) {
        loggedInSubject.onNext(loggedIn)
    }
}
