/*
 * Reads the checkout reply, whose "rental" object Gson maps onto a PriceBreakdown.
 */
package com.quavedor.data.rental.model

import com.google.gson.annotations.SerializedName

data class CheckoutResponse (
        @SerializedName("rental") var priceBreakdown: PriceBreakdown
)
