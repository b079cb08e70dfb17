/*
 * Holds the credit amounts for referrer and referee, with an optional referrer cap.
 */
package com.quavedor.data.configuration.model

import com.quavedor.common.model.Money

data class ReferralCredits(
    val referrerCredit: Money,
    val refereeCredit: Money,
    val referrerCap: Int?,
)
