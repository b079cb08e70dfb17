/*
 * Chooses how purchases are offered: the default subscription mode, or Url mode carrying a
 * function that builds a price message.
 */
package app.service.di

import com.quavedor.common.MessageConstructable

sealed class PurchaseMode {
    data object SubscriptionIfAvailable : PurchaseMode()
    data class Url(
        val priceRetriever: (
        (
            subscriptionUnit: String,
            priceResId: Int,
            fallbackKey: String,
        ) -> MessageConstructable
        ),
    ) : PurchaseMode()
}
