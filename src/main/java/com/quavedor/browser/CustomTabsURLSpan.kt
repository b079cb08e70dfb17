/*
 * Copies a URL span so that clicks open its URL in a custom tab with a back-arrow close icon.
 */
package com.quavedor.browser

import android.text.style.URLSpan
import android.view.View
import customtabs.CloseIconType
import customtabs.openCustomTab

class CustomTabsURLSpan(urlSpan: URLSpan) : URLSpan(urlSpan.url) {

    override fun onClick(view: View) = view.context.openCustomTab(url, CloseIconType.BACK_ARROW, false)
}
