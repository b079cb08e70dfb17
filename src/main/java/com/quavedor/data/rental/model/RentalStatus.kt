/*
 * Maps the JSON strings "active" and "paused" to enum constants.
 */
package com.quavedor.data.rental.model

import com.google.gson.annotations.SerializedName

enum class RentalState {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("paused")
    PAUSED
}
