/*
 * Describes one rental system: its id, names, phone, opening hours, map centre, bounding box and
 * QR check-in flag.
 */
package com.quavedor.data.configuration.model

import com.quavedor.data.common.gsontypeadapters.EfBoundingBoxTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point

data class RentalSystem(
    val id: String,
    @SerializedName("name")
    val defaultName: String,
    val nameTranslations: Map<String, String>?,
    val phone: String?,
    val hoursOfOperation: List<List<String>>,
    val centerPoint: Point,
    @JsonAdapter(EfBoundingBoxTypeAdapter::class)
    val boundingBox: BoundingBox,
    val qrCodeCheckin: Boolean,
) {
    val systemId: String get() = id

    /**
     * Returns the translation stored under the locale key. It falls back to defaultName when the
     * translations are null or lack that key.
     */
    fun getLocalizedName(locale: String): String =
        nameTranslations?.get(locale) ?: defaultName
}
