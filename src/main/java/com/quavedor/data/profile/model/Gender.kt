/*
 * Gender codes whose toString returns the same m or f value that Gson uses.
 */
package com.quavedor.data.profile.model

import com.google.gson.annotations.SerializedName

enum class Gender {
    @SerializedName("m")
    MALE,

    @SerializedName("f")
    FEMALE;

    override fun toString(): String = when(this) {
        MALE -> "m"
        FEMALE -> "f"
    }
}
