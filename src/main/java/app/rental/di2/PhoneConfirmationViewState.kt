/*
 * Pairs the resend and confirmation states, both starting idle by default.
 */
package app.rental.di2

data class PhoneConfirmationViewState(
  val resendCodeState: ResendTimerState = ResendTimerState.Idle(),
  val confirmationState: VerificationState = VerificationState.IDLE
)
