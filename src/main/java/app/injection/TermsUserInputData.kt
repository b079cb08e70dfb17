/*
 * Carries whether every agreement switch is checked when continue is clicked.
 */
package app.injection

data class TermsUserInputData(val allPointsChecked: Boolean)
