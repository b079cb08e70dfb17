package auth2

import app.extensions.Checkable

class UserSessionState constructor(private val tokenRepository: TokenRepository) : Checkable {
    /**
     * Seeded with the current stored state so subscribers get it on subscription.
     */
    private val loggedInSubject = xw.a_2.D1(isValid)
    val loggedInStream: ru.q_2<Boolean> = loggedInSubject.J()

    override val isValid get() = tokenRepository.hasToken()

    fun setLoggedIn(loggedIn: Boolean) {
        loggedInSubject.b(loggedIn)
    }
}
