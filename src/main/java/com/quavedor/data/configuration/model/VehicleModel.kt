/*
 * Holds one vehicle model as Gson reads it from JSON: "id" and "actions" map onto modelID and
 * supportedActions, and color is turned from a string into an int by its type adapter. Display
 * values are derived from these fields: a hex RGB string for the color and prefixed keys for the
 * image. Equality, hashing and toString cover the same eight constructor fields.
 */
package com.quavedor.data.configuration.model

import app.extensions.toHexRgbString
import com.quavedor.common.gson.StringAsColorIntTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class VehicleModel(
    @SerializedName("id") val modelID: Int,
    val name: String,
    @SerializedName("actions") val supportedActions: Set<NudgeType>,
    val image: String?,
    val icon: String,
    val checkoutPolicy: Policy,
    val pausePolicy: Policy,
    @JsonAdapter(StringAsColorIntTypeAdapter::class)
    val color: Int?
) {

    /**
     *  Empty model without actions, policies or color.
     */
    constructor() : this(-1, "", emptySet(), "", "", Policy(emptySet()), Policy(emptySet()), null)

    /**
     * Computed on first read and then cached for this instance; a null color gives null here.
     */
    val colorAsRgbString: String? by lazy { color?.toHexRgbString() }
    /**
     * Built again on every read; for example, image "x" gives "vehicle_pane_image_x", and a null
     * image gives null.
     */
    val paneImageKey: String? get() = image?.let { VEHICLE_IMAGE_FOR_PANE_PREFIX + it }

    /**
     * Same pattern as paneImageKey with the other prefix; for example, image "x" gives
     * "vehicle_image_x".
     */
    val imageKey: String? get() = image?.let { VEHICLE_IMAGE_IMAGE_PREFIX + it }

    /**
     * Two models are equal only when all eight constructor fields match, with nullable image and
     * color compared null-safely.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleModel) return false

        if (modelID != other.modelID) return false
        if (name != other.name) return false
        if (supportedActions != other.supportedActions) return false
        if (image != other.image) return false
        if (icon != other.icon) return false
        if (checkoutPolicy != other.checkoutPolicy) return false
        if (pausePolicy != other.pausePolicy) return false
        if (color != other.color) return false
        return true
    }

    /**
     * Combines the same fields that equals checks, multiplying by 31 at each step, so equal models
     * hash alike; a null image or color adds 0.
     */
    override fun hashCode(): Int {
        var result = modelID
        result = 31 * result + name.hashCode()
        result = 31 * result + supportedActions.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + checkoutPolicy.hashCode()
        result = 31 * result + pausePolicy.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VehicleModel(" +
            "modelID=$modelID, " +
            "name=$name, " +
            "supportedActions=$supportedActions, " +
            "image=$image, " +
            "icon=$icon, " +
            "checkoutPolicy=$checkoutPolicy, " +
            "pausePolicy=$pausePolicy, " +
            "color=$color)"
    }

    companion object {
        private const val VEHICLE_IMAGE_FOR_PANE_PREFIX = "vehicle_pane_image_"
        private const val VEHICLE_IMAGE_IMAGE_PREFIX = "vehicle_image_"
    }
}
