/*
 * Lists the nudge and unlock actions, each read by Gson from its snake_case string.
 */
package com.quavedor.data.configuration.model

import com.google.gson.annotations.SerializedName

enum class NudgeType {
    @SerializedName("nudge")
    NUDGE,

    @SerializedName("unlock_top_case")
    UNLOCK_TOP_CASE,

    @SerializedName("unlock_seat")
    UNLOCK_SEAT,

    @SerializedName("unlock_chain_lock")
    UNLOCK_CHAIN_LOCK,
}
