/*
 * Wraps a validation failure reason in a throwable whose equality and hash depend only on
 * validateError. Two instances with the same reason, or both with null, compare equal.
 */
package com.quavedor.feature.reportproblem

internal class DataValidateThrowable(validateError: ValidateError? = null) : Throwable() {
    var validateError: ValidateError? = validateError
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataValidateThrowable) return false
        if (validateError != other.validateError) return false
        return true
    }

    override fun hashCode(): Int {
        var result = validateError?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "DataValidateThrowable(validateError=$validateError)"
    }

    enum class ValidateError {
        TOO_SHORT, TOO_LONG
    }
}
