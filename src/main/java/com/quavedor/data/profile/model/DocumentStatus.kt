/*
 * Lists the states a profile document can be in, each read and written by Gson under its lowercase
 * name.
 */
package com.quavedor.data.profile.model

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class DocumentStatus {
    @SerializedName("accepted")
    ACCEPTED,

    @SerializedName("pending")
    PENDING,

    @SerializedName("updatable")
    UPDATABLE,

    @SerializedName("uploadable")
    UPLOADABLE


}
