/*
 * Maps the lowercase status strings in transaction JSON to the four states the polling interceptor
 * branches on.
 */
package app.network

import com.google.gson.annotations.SerializedName

enum class TransactionStatus {

    @SerializedName("waiting")
    WAITING,

    @SerializedName("working")
    WORKING,

    @SerializedName("complete")
    COMPLETE,

    @SerializedName("failed")
    FAILED,
}
