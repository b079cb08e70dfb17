/*
 * Contract between presenter and view: four user-event streams flow out, and each new
 * ErrorDismissalState comes back through render.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import io.reactivex.Observable
import mvp.BaseView

interface ErrorDismissalView : BaseView {
    val policyErrorSwitchChange: Observable<ErrorDismissalAction.PolicyErrorSwitch>
    val cancelClicks: Observable<ErrorDismissalAction.CancelClick>
    val errorShown: Observable<ErrorDismissalAction.ErrorShown>
    val rentalContinueClicks: Observable<ErrorDismissalAction.ContinueRentalAction>

    fun render(state: ErrorDismissalState)
}
