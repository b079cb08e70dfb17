/*
 * A two-state model of the account warning banner: Warning carries the UiError to display, and
 * Hidden carries nothing.
 */
package app.accountwarning

import com.quavedor.common.error.UiError

/**
 * The account warning banner: hidden, or showing the warning built for the profile's alert.
 */
sealed class AccountWarningState {
    data object Hidden : AccountWarningState()
    data class Warning(val uiError: UiError) : AccountWarningState()
}
