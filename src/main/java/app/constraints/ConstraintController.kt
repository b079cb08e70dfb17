package app.constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * Tracks which WorkSpecs carry this controller's constraint. It reports met or not met for all of
 * them together whenever the tracked value or the set of WorkSpecs changes.
 */
abstract class ConstraintController<T>(
    private val tracker: ConstraintTracker<T>,
) : androidx.work.impl.constraints.ConstraintListener<T> {
    interface ConstraintListener {
        /**
         * Called when constraints are met.
         *
         * @param workSpecs List of `WorkSpec`s that were constrained.
         */
        fun onConstraintMet(workSpecs: List<WorkSpec>)

        /**
         * Called when constraints are not met, or when no value has been
         * received yet.
         *
         * @param workSpecs List of `WorkSpec`s that were constrained.
         */
        fun onConstraintNotMet(workSpecs: List<WorkSpec>)
    }

    private var listener: ConstraintListener? = null
    /**
     * Null until the tracker delivers its first value, and a null value counts as not met.
     */
    private var currentValue: T? = null

    private val matchedWorkSpecs = ArrayList<WorkSpec>()
    private val matchedIds = ArrayList<String>()

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchedWorkSpecs.clear()
        matchedIds.clear()

        workSpecs.forEach {
            if (hasConstraint(it)) {
                matchedWorkSpecs.add(it)
            }
        }

        matchedWorkSpecs.forEach {
            matchedIds.add(it.id)
        }

        // The tracker is only listened to while some WorkSpec needs it, so an empty set
        // unregisters.
        if (matchedWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }

        // Reports again with the last known value so a new set gets a verdict immediately.
        notifyListener(this.listener, currentValue)
    }


    fun clearMatches() {
        if (matchedWorkSpecs.isNotEmpty()) {
            matchedWorkSpecs.clear()
            tracker.removeListener(this)
        }
    }

    private fun notifyListener(listener: ConstraintListener?, value: T?) {
        // Nothing is reported for an empty set or when there is no listener.
        if (matchedWorkSpecs.isEmpty() || listener == null) return

        if (value == null || isValueConstrained(value)) {
            listener.onConstraintNotMet(matchedWorkSpecs)
        } else {
            listener.onConstraintMet(matchedWorkSpecs)
        }
    }

    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * @return `true` if `value` does not meet the constraints, `false` if it does meet
     * the constraints.
     */
    abstract fun isValueConstrained(value: T): Boolean


    override fun onConstraintChanged(value: T) {
        currentValue = value
        notifyListener(listener, currentValue)
    }

    /**
     * @param workSpecId The `WorkSpec` id to be checked.
     * @return `true` if a value is known, it does not meet the constraints and
     * `workSpecId` is one of the matched `WorkSpec`s, else `false`.
     */
    fun isIdConstrained(workSpecId: String): Boolean {
        // Returns false before any value has arrived, even for a matched id.
        return currentValue?.let { isValueConstrained(it) && matchedIds.contains(workSpecId) } ?: false
    }

    fun setListener(listener: ConstraintListener?) {
        // Setting the same listener instance again sends no duplicate notification.
        if (this.listener !== listener) {
            this.listener = listener
            notifyListener(listener, currentValue)
        }
    }
}
