/*
 * Has two cases only: Dismiss carries nothing, and ShowError carries the error to show.
 */
package benefit

/**
 * What the map shows of a benefit card error: the error to show, or the dismissal of the one shown.
 */
sealed class BenefitCardState {
    object Dismiss : BenefitCardState()

    data class ShowError(val error: Throwable) : BenefitCardState()
}
