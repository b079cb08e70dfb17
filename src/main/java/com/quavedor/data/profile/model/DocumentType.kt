/*
 * Kinds of document, each mapped by Gson to and from its snake_case @SerializedName value.
 */
package com.quavedor.data.profile.model

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class DocumentType {
    @SerializedName("selfie")
    SELFIE,

    @SerializedName("identity_card")
    IDENTITY_CARD,

    @SerializedName("driver_license")
    DRIVER_LICENSE;

}
