/*
 * Carries a system's map center, names and formatted phone number for display in a list row.
 */
package systems

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

internal data class SystemModel(
    val centerPoint: Point,
    @SerializedName("name") val defaultName: String,
    private val nameTranslations: Map<String, String>?,
    val formattedPhoneNumber: String?
) {

    /**
     * Returns defaultName when the translations map is null or has no entry for the locale.
     */
    fun getLocalizedName(locale: String): String = nameTranslations?.get(locale) ?: defaultName
}
