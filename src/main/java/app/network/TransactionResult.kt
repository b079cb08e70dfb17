/*
 * Mirrors the JSON a transaction status returns: its id under the key tid, a status, a finished
 * flag and, once complete, the final HTTP status and body.
 */
package app.network

import com.quavedor.common.gson.JsonAsStringDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class TransactionResult(
    @SerializedName(value = "tid") val id: String,
    val status: TransactionStatus,
    val finished: Boolean,
    val result: Result?
) {
    data class Result(
        val status: Int,
        @JsonAdapter(JsonAsStringDeserializer::class) val body: String?
    )
}
