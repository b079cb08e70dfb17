/*
 * Matches work that requires storage not to be low. A false tracked value keeps it constrained,
 * and true releases it.
 */
package app.constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal class StorageNotLowController(
    tracker: ConstraintTracker<Boolean>
) : ConstraintController<Boolean>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        return !value
    }
}
