/*
 * Turns benefit card states into error display and dismissal. ShowError stores the handle returned
 * by showError in the shared ref, and a later Dismiss calls dismiss on whatever handle the ref
 * holds at that moment.
 */
package com.quavedor.feature.map

import com.quavedor.common.error.DismissTarget
import benefit.BenefitCardState
import kotlin.jvm.internal.Ref

class ErrorStateHandler(
    private val dismissTarget: Ref.ObjectRef<DismissTarget>,
    private val fragment: MainMapFragment
) : (BenefitCardState) -> Unit {

    override fun invoke(state: BenefitCardState) {
        handleState(state)
    }

    private fun handleState(state: BenefitCardState) {
        when (state) {
            // Before any error is shown the ref is null, so Dismiss does nothing.
            BenefitCardState.Dismiss -> dismissTarget.element?.dismiss()
            is BenefitCardState.ShowError -> {
                dismissTarget.element = fragment.showError(state.error)
            }
            else -> {}
        }
    }
}
