package com.quavedor.feature.login

import app.extensions.SingleEvent

sealed class LoginState {
    /**
     * Wrapping the error in SingleEvent lets the same error be handled once even when LiveData
     * redelivers the state.
     */
    data class Idle(val error: SingleEvent<LoginError>) : LoginState() {
        constructor(error: LoginError) : this(SingleEvent(error))
    }

    data object LoginInProgress : LoginState()
    data object LoggedIn : LoginState()

    /**
     * InitialCredentialsParse carries which local checks passed; the other errors come from the
     * sign-in request.
     */
    sealed class LoginError {
        data class InitialCredentialsParse(
            val mailCorrect: Boolean,
            val passwordCorrect: Boolean
        ) : LoginError()

        data object WrongCredentials : LoginError()
        data class Other(val error: Throwable) : LoginError()
    }
}
