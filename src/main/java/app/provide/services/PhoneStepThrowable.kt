package app.provide.services

import app.registration.model.PhoneNumberStepError

/**
 * Carries the first phone error, or UNKNOWN.
 */
data class PhoneStepThrowable(
    val registrationError: PhoneNumberStepError.PhoneError
) : Throwable()
