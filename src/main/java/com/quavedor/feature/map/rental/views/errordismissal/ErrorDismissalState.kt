/*
 * Describes what the error-dismissal view should draw. It is either nothing, or the dismissal type
 * with per-switch on/off values, an optional error to display and whether the rental action is
 * running.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import com.quavedor.common.model.SwitchTag

sealed class ErrorDismissalState {
    data object NoErrorDismissal : ErrorDismissalState()
    data class ErrorDismissal(
        val policyDismissalType: PolicyDismissalType,
        val dismissibleErrorsState: Map<SwitchTag, Boolean>,
        val error: Throwable? = null,
        val executingRentalAction: Boolean = false
    ) : ErrorDismissalState() {
        companion object {
            /**
             * Copies the three fields shared with the status. The error stays null, so a state
             * built here never shows an error.
             */
            fun fromErrorDismissal(errorDismissal: ErrorDismissalStatus.ErrorDismissal) = ErrorDismissal(
                policyDismissalType = errorDismissal.policyDismissalType,
                dismissibleErrorsState = errorDismissal.dismissibleErrorsState,
                executingRentalAction = errorDismissal.executingRentalAction
            )
        }
    }
}
