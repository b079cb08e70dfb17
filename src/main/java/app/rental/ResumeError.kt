/*
 * Resume failures; only a telematics error is modelled.
 */
package app.rental

sealed class ResumeError : RentalException() {
  data object TelematicsError : ResumeError()
}
