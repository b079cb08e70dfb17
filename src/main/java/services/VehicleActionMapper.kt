/*
 * Maps each NudgeType to the icon drawable and the label string used by the vehicle action
 * buttons.
 */
package services

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.di.DrawableIds
import app.di.StringResources
import com.quavedor.data.configuration.model.NudgeType

@DrawableRes
fun getIconRes(action: NudgeType): Int {
    // The when has no else branch, so a new NudgeType case must be added here, and in getLabelRes,
    // before the code compiles.
    return when (action) {
        NudgeType.NUDGE -> DrawableIds.ic_vehicle_action_nudge_48dp
        NudgeType.UNLOCK_TOP_CASE -> DrawableIds.ic_vehicle_action_unlock_top_case_48dp
        NudgeType.UNLOCK_SEAT -> DrawableIds.ic_vehicle_action_unlock_seat_48dp
        NudgeType.UNLOCK_CHAIN_LOCK -> DrawableIds.ic_vehicle_action_unlock_chain_lock_48dp
    }
}

@StringRes
fun getLabelRes(action: NudgeType): Int {
    // Both adapter holders use this label, one as button text and the other in a separate text
    // view.
    return when (action) {
        NudgeType.NUDGE -> StringResources.vehicle_action__nudge
        NudgeType.UNLOCK_TOP_CASE -> StringResources.vehicle_action__unlock_top_case
        NudgeType.UNLOCK_SEAT -> StringResources.vehicle_action__unlock_seat
        NudgeType.UNLOCK_CHAIN_LOCK -> StringResources.vehicle_action__unlock_chain_lock
    }
}
