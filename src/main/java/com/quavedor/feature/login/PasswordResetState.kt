package com.quavedor.feature.login

import extensions.ErrorEvent

sealed class PasswordResetState {
    /**
     * Both fields are nullable; a success sets only navigateToEdit and a failure only error.
     */
    data class Idle(
        val error: ErrorEvent<Throwable>?,
        val navigateToEdit: ErrorEvent<String>?
    ) : PasswordResetState() {
        /**
         * Wraps each non-null value in ErrorEvent so navigation and errors are consumed once.
         */
        constructor(error: Throwable? = null, navigateToEdit: String? = null) : this(
            error?.let { ErrorEvent(it) }, navigateToEdit?.let { ErrorEvent(it) }
        )
    }

    data object ValidatingToken : PasswordResetState()
}
