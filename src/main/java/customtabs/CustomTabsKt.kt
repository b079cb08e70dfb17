/*
 * Opens a URL in a Custom Tab themed from the calling context. The toolbar color comes from a
 * chain of style lookups, the navigation bar reuses the theme's status bar color, and
 * CloseIconType picks the close button. After launch, the URL is reported to analytics unless
 * logLaunch is false.
 */
package customtabs

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.di.coreComponent
import app.extensions.getColorFromStyle
import app.extensions.getThemeColor
import app.extensions.requireDrawable
import app.extensions.resolveThemeResourceId
import app.extensions.toBitmap
import app.res.anim.R
import app.resources2.DrawableRes

/**
 * Tries the toolbar style's background, then the AppBarLayout widget style's background, then
 * colorPrimary; the final !! throws if none resolves.
 */
private fun Context.resolveToolbarColor(): Int {
    var result = getColorFromStyle(
        android.R.attr.background,
        resolveThemeResourceId(R.attr.toolbarStyle)
    )
    if (result == null) {
        result = getColorFromStyle(
            android.R.attr.background,
            R.style.Widget_Design_AppBarLayout
        )
        if (result === null)
            result = getThemeColor(R.attr.colorPrimary)
    }
    return result!!
}

internal fun Context.openCustomTab(url: String, closeIconType: CloseIconType, logLaunch: Boolean = true) {

    val colorToolbar = resolveToolbarColor()
    // Becomes the navigation bar color below, where !! throws if the theme has no status bar
    // color.
    val colorStatusBar = getThemeColor(android.R.attr.statusBarColor)
    val scheme = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(colorToolbar)
        .setNavigationBarColor(colorStatusBar!!)
        .build()

    val customTabsIntent =
        with(
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(scheme)
                .setShowTitle(true)
        ) {
            when(closeIconType){
                // X keeps the browser's default close icon; the close button icon has to be a
                // Bitmap, so the back arrow drawable is converted.
                CloseIconType.X -> {}
                CloseIconType.BACK_ARROW -> setCloseButtonIcon(requireDrawable(DrawableRes.ic_toolbar_back).toBitmap())
            }
            build()
        }

    customTabsIntent.launchUrl(this, Uri.parse(url))
    if (logLaunch)
        coreComponent.analytics.trackPairEvent("url_launched", "url" to url)
}
