/*
 * Pairs a nudge action type with a flag that says whether it is enabled.
 */
package services

import com.quavedor.data.configuration.model.NudgeType

data class VehicleActionAvailability(
    val action: NudgeType,
    val isEnabled: Boolean
)
