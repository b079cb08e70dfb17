/*
 * Plain function form that forwards url and closeIconType to the Context extension openCustomTab.
 */
package customtabs

import android.content.Context

/**
 * Opens [url] in a custom tab from [context]; the tab shows the page's title when [showTitle] is set (the custom
 * tab builder does so for every tab here).
 */
fun openCustomTab(context: Context, url: String, closeIconType: CloseIconType, showTitle: Boolean) {
    context.openCustomTab(url, closeIconType)
}
