/*
 * Carries the single verification-code error chosen by PhoneConfirmationErrorMapper, which is
 * never null.
 */
package app.provide.services

import app.registration.model.PhoneConfirmationDataInvalidStepError

data class PhoneConfirmationStepThrowable(
    val registrationError: PhoneConfirmationDataInvalidStepError.VerificationCodeError
) : Throwable()
