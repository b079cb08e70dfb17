/*
 * Lists the user's unit choices, each with its label resource, and maps them to the concrete
 * DistanceUnits used for formatting.
 */
package app.di.cache

import android.content.Context

enum class DistanceUnit(val stringRes: Int) {
    AUTOMATIC(DistanceUnitResources.distance_units__unit__automatic),
    IMPERIAL(DistanceUnitResources.distance_units__unit__imperial),
    METRIC(DistanceUnitResources.distance_units__unit__metric);

    /**
     * AUTOMATIC has no fixed system, so callers must fall back to the locale.
     */
    internal fun toDistanceUnits(): DistanceUnits? {
        return when (this) {
            AUTOMATIC -> null
            IMPERIAL -> DistanceUnits.IMPERIAL
            METRIC -> DistanceUnits.METRIC
        }
    }

    companion object {
        fun getLabels(context: Context): List<String> {
            // Labels follow declaration order, so a list index equals the ordinal.
            return values().map {
                context.getString(it.stringRes)
            }
        }
    }
}
