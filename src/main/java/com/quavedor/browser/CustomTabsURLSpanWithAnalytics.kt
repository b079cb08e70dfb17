/*
 * Link span, built from a URL or from another span, that opens the link in a custom tab with a
 * back-arrow close icon and launch logging on.
 */
package com.quavedor.browser

import android.text.style.URLSpan
import android.view.View
import customtabs.CloseIconType
import customtabs.openCustomTab

class CustomTabsURLSpanWithAnalytics : URLSpan {
    constructor(url: String) : super(url)

    constructor(urlSpan: URLSpan) : super(urlSpan.url)

    override fun onClick(view: View) {
        view.context.openCustomTab(url, CloseIconType.BACK_ARROW, logLaunch = true)
    }
}
