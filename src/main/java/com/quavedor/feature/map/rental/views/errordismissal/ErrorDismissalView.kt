package com.quavedor.feature.map.rental.views.errordismissal

import ru.q_2
import view.BaseView

interface ErrorDismissalView : BaseView {
    /**
     * Each stream emits the action object that the presenter consumes for that user event.
     */
    val policyErrorSwitchChange: q_2<ErrorDismissalAction.PolicyErrorSwitch>
    val cancelClicks: q_2<ErrorDismissalAction.CancelClick>
    val errorShown: q_2<ErrorDismissalAction.ErrorShown>
    val rentalContinueClicks: q_2<ErrorDismissalAction.ContinueRentalAction>

    fun render(state: ErrorDismissalState)
}
