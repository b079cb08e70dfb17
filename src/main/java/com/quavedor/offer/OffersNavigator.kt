/*
 * Single entry point that opens the offers screen from a context.
 */
package com.quavedor.offer

import android.content.Context

object OffersNavigator {

    fun open(context: Context) {
        OffersActivity.start(context)
    }
}
