/*
 * Form snapshot per submit: all switches on, plus the typed signature.
 */
package creditcard.state

data class MotorVehicleReportUserData(
  val allPointsChecked: Boolean,
  val signature: String,
)
