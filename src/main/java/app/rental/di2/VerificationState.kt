/*
 * The six states VerificationCodeProcessor emits while checking entered codes.
 */
package app.rental.di2

enum class VerificationState {
    IDLE,
    IN_PROGRESS,
    PHONE_CONFIRMED,
    ERROR_INVALID_CODE,
    ERROR_RATE_LIMIT,
    ERROR_UNKNOWN
}
