/*
 * Field validation errors, each mapped by Gson to its snake_case name; IS_ALREADY_TAKEN maps to
 * has_already_been_taken.
 */
package com.quavedor.data.profile.model

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class FieldValidationError {
    @SerializedName("is_empty")
    IS_EMPTY,

    @SerializedName("is_invalid")
    IS_INVALID,

    @SerializedName("has_already_been_taken")
    IS_ALREADY_TAKEN
}
