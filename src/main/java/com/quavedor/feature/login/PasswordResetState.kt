package com.quavedor.feature.login

import app.extensions.SingleEvent

sealed class PasswordResetState {
    /**
     * Both fields are nullable; a success sets only navigateToEdit and a failure only error.
     */
    data class Idle(
        val error: SingleEvent<Throwable>?,
        val navigateToEdit: SingleEvent<String>?
    ) : PasswordResetState() {
        /**
         * Wraps each non-null value in SingleEvent so navigation and errors are consumed once.
         */
        constructor(error: Throwable? = null, navigateToEdit: String? = null) : this(
            error?.let { SingleEvent(it) }, navigateToEdit?.let { SingleEvent(it) }
        )
    }

    data object ValidatingToken : PasswordResetState()
}
