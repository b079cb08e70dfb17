/*
 * Sealed set of user and progress events for the error-dismissal flow. Only switch changes and
 * failures carry data, and every other case is a singleton object.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import com.quavedor.common.model.SwitchTag
import switchlist.SwitchItem

sealed class ErrorDismissalAction {
    data class PolicyErrorSwitch(val switchTagChange: SwitchItem<SwitchTag>) : ErrorDismissalAction()
    data object CancelClick : ErrorDismissalAction()
    data object ErrorShown : ErrorDismissalAction()
    data object ContinueRentalAction : ErrorDismissalAction()
    data object ExecutingRentalAction : ErrorDismissalAction()
    data object UndismissedErrors : ErrorDismissalAction()
    data class RentalActionFailed(val throwable: Throwable) : ErrorDismissalAction()
}
