package app.zones

import app.map2.MapPlace

/**
 * Sets up the threshold and info link for the hub feature.
 */
data class HubFeatureSetup(
    /**
     * The hub threshold value.
     */
    val hubThreshold: Double = 250.0,
    val hubInfoLink: ((languageCode: String, place: MapPlace) -> String)? = null
)
