/*
 * Wraps the single phone-number error picked by PhoneStepErrorMapper.
 */
package app.provide.services

import app.registration.model.PhoneNumberSendStepError

data class PhoneStepThrowable(
    val registrationError: PhoneNumberSendStepError.PhoneError
) : Throwable()
