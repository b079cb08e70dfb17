package app.provide.services

import app.registration.model.PhoneConfirmationStepError

/**
 * Carries one verification-code error, never null.
 */
data class PhoneConfirmationStepThrowable(
    val registrationError: PhoneConfirmationStepError.VerificationCodeError
) : Throwable()
