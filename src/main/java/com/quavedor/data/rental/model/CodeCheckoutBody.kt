/*
 * Checkout body for Gson, whose private fields are read only by reflection: the code is sent as
 * hub_qr_code_id, alongside any errors to dismiss.
 */
package com.quavedor.data.rental.model

import com.quavedor.data.configuration.model.DismissibleError

import com.google.gson.annotations.SerializedName

data class CodeCheckoutBody (
        private val dismiss: List<DismissibleError>?,
        @SerializedName("hub_qr_code_id") private val code: String
)
