/*
 * Converts between the datatransport Priority enum and small integer codes, using a HashMap for
 * the forward direction and a SparseArray built from it for the reverse direction.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    /**
     * Reverse table, filled only by the static block from valueByPriority, so the two maps stay
     * inverse of each other.
     */
    private static SparseArray<Priority> priorityByValue = new SparseArray<>();
    private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        // Three priorities are mapped: DEFAULT to 0, VERY_LOW to 1 and HIGHEST to 2.
        valueByPriority.put(Priority.DEFAULT, 0);

        valueByPriority.put(Priority.VERY_LOW, 1);

        valueByPriority.put(Priority.HIGHEST, 2);

        // Maps from valueByPriority, used to map from int->Priority
        for (Priority p : valueByPriority.keySet()) {
            // Each code is unique, so no reverse entry overwrites another.
            priorityByValue.append(valueByPriority.get(p).intValue(), p);
        }
    }

    /**
     * toValue(HIGHEST) returns 2; a Priority without an entry throws IllegalStateException.
     */
    public static int toValue(Priority p) {
        Integer value = valueByPriority.get(p);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + p);
        }
        return value.intValue();
    }

    /**
     * fromValue(1) returns VERY_LOW; any int outside 0 to 2 throws IllegalArgumentException.
     */
    public static Priority fromValue(int v) {
        Priority p = priorityByValue.get(v);
        if (p == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + v);
        }
        return p;
    }
}
