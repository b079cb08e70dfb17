/*
 * States of a resend timer: idle with resend on or off, in progress, failed, rate limited, or
 * waiting on a countdown stream of seconds.
 */
package app.rental.di2

import io.reactivex.Observable

sealed class ResendTimerState {
    data class Idle(
        val isResendEnabled: Boolean = true
    ) : ResendTimerState()

    data object InProgress : ResendTimerState()

    data object Fail : ResendTimerState()

    data object RateLimit : ResendTimerState()

    data class Waiting(
        val secondsTilActivation: Observable<Long>
    ) : ResendTimerState()
}
