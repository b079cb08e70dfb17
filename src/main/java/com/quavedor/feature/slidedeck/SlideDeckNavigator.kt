/*
 * Opens the How it works slide deck through SlideDeckActivity.
 */
package com.quavedor.feature.slidedeck

import android.content.Context

class SlideDeckNavigator {

    inline fun open(context: Context) {
        SlideDeckActivity.launchHowItWorks(context)
    }
}
