/*
 * Declares an offer type identified by an Int, with three categories that Gson reads from
 * lowercase JSON names.
 */
package com.quavedor.data.offer

import com.google.gson.annotations.SerializedName

interface OfferItem {

    val id: Int

    enum class OfferCategory {

        @SerializedName("credit_pack")
        CREDIT_PACK,

        @SerializedName("pass")
        PASS,

        @SerializedName("promo")
        PROMO,
    }
}
