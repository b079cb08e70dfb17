/*
 * Both phone mappers use this to report which rate limit was hit.
 */
package app.provide.services

import app.registration.model.RateLimitErrorCode

data class PhoneVerificationStepThrowable(
    val registrationError: RateLimitErrorCode.RateLimitErrorKind
) : Throwable()
