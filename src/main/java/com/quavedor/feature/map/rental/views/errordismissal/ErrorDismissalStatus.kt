/*
 * Holds the presenter-side record of an active dismissal and keeps it in step with the incoming
 * switch list. A new record is built only when the dismissal type or the ordered switch tags
 * differ. Repeated identical switch emissions therefore keep the values the user already toggled.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import com.quavedor.common.model.SwitchTag
import com.quavedor.data.configuration.model.DismissibleError
import app.rental.errordismissal.NonInstantiable

sealed class ErrorDismissalStatus : NonInstantiable() {
    data object NoErrorDismissal : ErrorDismissalStatus()

    data class ErrorDismissal(
        val policyDismissalType: PolicyDismissalType,
        val dismissibleErrorsState: Map<SwitchTag, Boolean>,
        val executingRentalAction: Boolean
    ) : ErrorDismissalStatus() {
        /**
         * The transformer is only called on a mismatch, to turn the dismissible errors into fresh
         * on/off values.
         */
        fun updateFromSwitches(
            other: PolicyErrorDismissalPresenter.SwitchesState.ErrorDismissal,
            listToMapTransformer: (List<DismissibleError>) -> Map<SwitchTag, Boolean>) = if (matchesSwitchState(other)) {
            // Returns the same instance, keeping its current switch values and executing flag.
            this
        } else {
            fromSwitchesState(
                switchesStateErrorDismissal = other,
                listToMapTransformer = listToMapTransformer
            )
        }

        // Same dismissal type and the same switch tags, in the same order, as the given switches state.
        private fun matchesSwitchState(
            switchesState: PolicyErrorDismissalPresenter.SwitchesState.ErrorDismissal
        ) = if (policyDismissalType != switchesState.policyDismissalType)
            false
        else {
            // Compares the tag strings, in the map's key iteration order, with the error names as
            // lists. For example, keys [A, B] against errors [B, A] count as a mismatch and cause
            // a rebuild.
            dismissibleErrorsState.keys.map { switchTag ->
                switchTag.tag
            } == switchesState.dismissibleErrors.map { dismissibleError ->
                dismissibleError.name
            }
        }

        companion object {
            /**
             * A rebuild always resets executingRentalAction to false, so it also clears any
             * in-progress flag.
             */
            fun fromSwitchesState(
                switchesStateErrorDismissal: PolicyErrorDismissalPresenter.SwitchesState.ErrorDismissal,
                listToMapTransformer: (List<DismissibleError>) -> Map<SwitchTag, Boolean>
            ) = ErrorDismissal(
                policyDismissalType = switchesStateErrorDismissal.policyDismissalType,
                dismissibleErrorsState = listToMapTransformer(switchesStateErrorDismissal.dismissibleErrors),
                executingRentalAction = false
            )
        }
    }
}
