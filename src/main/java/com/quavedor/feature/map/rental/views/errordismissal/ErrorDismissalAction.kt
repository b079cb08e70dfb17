package com.quavedor.feature.map.rental.views.errordismissal

import com.quavedor.common.model.SwitchTag
import ma.b_2

sealed class ErrorDismissalAction {
    /**
     * Carries one switch's tag state, wrapped in b_2.
     */
    data class PolicyErrorSwitch(val switchTagState: b_2<SwitchTag>) : ErrorDismissalAction()
    data object CancelClick : ErrorDismissalAction()
    data object ErrorShown : ErrorDismissalAction()
    data object ContinueRentalAction : ErrorDismissalAction()
}
