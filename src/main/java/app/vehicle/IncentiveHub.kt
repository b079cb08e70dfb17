/*
 * Pairs a hub id with the discount money it offers.
 */
package app.vehicle

import com.quavedor.common.model.Money

data class IncentiveHub(
    val id: Long,
    val discount: Money
)
