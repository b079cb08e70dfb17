/*
 * Delegates launching the credit packs screen to CreditPacksActivity.launch.
 */
package com.quavedor.offer.creditpacks

import android.content.Context

object CreditPacksNavigator {
    fun launch(context: Context) = CreditPacksActivity.launch(context)
}
