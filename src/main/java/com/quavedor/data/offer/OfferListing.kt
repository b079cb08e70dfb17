/*
 * Holds one offer as Gson reads it from JSON and as it travels between Android components through
 * the generated Parcelable code.
 */
package com.quavedor.data.offer

import android.os.Parcelable
import com.quavedor.common.gson.StringAsColorIntTypeAdapter
import com.quavedor.common.model.Money
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavedor.data.offer.OfferItem.OfferCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferListing(
    override val id: Int,
    val title: String,
    val description: String?,

    @SerializedName("kind")
    val category: OfferCategory?,

    val price: Money?,
    val topUpCredit: Money?,

    @JsonAdapter(StringAsColorIntTypeAdapter::class)
    val textColor: Int?,

    @JsonAdapter(StringAsColorIntTypeAdapter::class)
    val backgroundColor: Int?,

    val imageUrl: String?,

    val code: String,

    val freeUnlock: Boolean,

    val discountRate: Double?

) : OfferItem, Parcelable
