/*
 * Matches work that requires charging. A false tracked value keeps such work constrained, and a
 * true value releases it.
 */
package app.constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal class BatteryChargingController(
    tracker: ConstraintTracker<Boolean>
) : ConstraintController<Boolean>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        return !value
    }
}
