/*
 * Extends Throwable directly, not Exception, so a catch of Exception won't catch it.
 */
package com.quavedor.feature.reportproblem

/**
 * A problem description refused before sending: too short or too long.
 */
class DescriptionValidationException(val lengthError: DescriptionLengthError) : Throwable() {
    enum class DescriptionLengthError {
        TOO_SHORT, TOO_LONG
    }
}
