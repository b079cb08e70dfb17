/*
 * Holds tunable values from the remote configuration: the location accuracy settings read from
 * check_out_location and the number of policy error dismissal attempts. Both values are nullable,
 * so the payload may leave either one out.
 */
package com.quavedor.data.configuration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Duration

data class RemoteAppVariables(
    @SerializedName("check_out_location")
    val checkOutLocationAccuracySetup: CheckOutLocationAccuracy?,

    @SerializedName("policy_error_dismissal_attempts")
    val policyErrorDismissalAttempts: Int?,
) {
    data class CheckOutLocationAccuracy (
        val freshnessThreshold: Duration,
        val desiredAccuracyTimeout: Duration,
        val desiredAccuracy: Int,
        val fallbackAccuracy: Int,
    )
}
