/*
 * Reads the minimum Android app version from a nested min_app_version object, with a missing value
 * read as 0.
 */
package com.quavedor.data.configuration.model

import com.google.gson.annotations.SerializedName

data class MinAppVersion(
    @SerializedName("min_app_version")
    private val minAppVersionsObject: MinAppVersionObject,
) {
    val minAppVersion: Int
        get() = minAppVersionsObject.android ?: 0

    data class MinAppVersionObject(
        val android: Int?,
    )
}
