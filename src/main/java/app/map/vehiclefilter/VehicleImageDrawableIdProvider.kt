/*
 * Finds a drawable resource id by name in the app package, returning null when getIdentifier
 * reports 0 for no match.
 */
package app.map.vehiclefilter

import android.content.Context

class VehicleImageDrawableIdProvider(
    private val context: Context,
) {

    fun findDrawableId(drawableStringId: String): Int? =
        context.resources.getIdentifier(drawableStringId, "drawable", context.packageName)
            .takeIf { it != 0 }

}
