/*
 * Context helpers for permissions, the clipboard, resources, theme attributes and launching system
 * screens. The theme readers wrap the context in a ContextThemeWrapper when a theme id is given,
 * read a single attribute and recycle the typed array before returning. The launchers build an
 * implicit Intent and start it from this context.
 */
package app.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getDimensionPixelSizeOrThrow

internal fun Context.hasPermission(
    permission: String
): Boolean = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

internal fun Context.copyToClipboard(
    label: CharSequence,
    text: CharSequence
) {
    // The label is shown to the user by the system, while the text is what gets pasted.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

internal fun Context.dialPhone(phoneNumber: String) {
    // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
    // permission is needed.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    startActivity(intent)
}

internal fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

internal fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = AppCompatResources.getDrawable(
    this,
    drawableRes
)

/**
 * requireNotNull throws IllegalArgumentException when the drawable cannot be loaded.
 */
internal fun Context.requireDrawable(@DrawableRes drawableRes: Int): Drawable =
    requireNotNull(getDrawableCompat(drawableRes))

/**
 * The drawable is resolved against the given theme instead of the context's own, so theme
 * attributes inside it take that theme's values.
 */
internal fun Context.requireThemedDrawable(@DrawableRes drawableRes: Int, @StyleRes themeId: Int): Drawable =
    requireNotNull(ResourcesCompat.getDrawable(resources, drawableRes, ContextThemeWrapper(this, themeId).theme))

/**
 * Each id in stringIds is resolved to its text first, so a format "%1$s of %2$s" receives two
 * strings rather than two ints.
 */
@Suppress("SpreadOperator")
internal fun Context.getFormattedString(
    @StringRes format: Int,
    vararg stringIds: Int
) = getString(format, *(stringIds.map { getString(it) }).toTypedArray())

/**
 * getIdentifier returns 0 when no string of that name exists, which turns into null here.
 */
internal fun Context.getStringByName(name: String) = resources
    .getIdentifier(name, "string", packageName)
    .takeIf { it != 0 }?.let { getString(it) }

internal fun Context.getThemeDimension(
    @AttrRes themeVariable: Int,
    @StyleRes themeId: Int? = null
): Int {
    val context = if (themeId != null) ContextThemeWrapper(this, themeId) else this
    val styledAttributes = context.obtainStyledAttributes(intArrayOf(themeVariable))
    // Throws when the attribute is not set in the theme instead of returning a default.
    val dimension = styledAttributes.getDimensionPixelSizeOrThrow(0)
    styledAttributes.recycle()
    return dimension
}

internal fun Context.getThemeColor(
    @AttrRes themeVariable: Int,
    @StyleRes themeId: Int?
): Int? {
    val context = if (themeId != null) ContextThemeWrapper(this, themeId) else this
    val styledAttributes = context.obtainStyledAttributes(intArrayOf(themeVariable))
    val color = styledAttributes.getColor(0, 0)
    styledAttributes.recycle()
    // The default of 0 is treated as unset, so a theme color of exactly 0x00000000 also comes back
    // as null.
    return color.takeUnless { it == 0 }
}

internal fun Context.hasRequestedPermission(
    permission: String
): Boolean {
    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
    // requestedPermissions is null when the manifest requests none, and comparing with true maps
    // that case to false.
    return packageInfo.requestedPermissions?.contains(permission) == true
}

internal fun Context.openNotificationSettings() {
    // The package and uid are put under several key names so that settings screens reading any of
    // them find this app.
    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
        putExtra("android.provider.extra.APP_PACKAGE", packageName)
    }
    startActivity(intent)
}

internal fun Context.openAppSettings() {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
        addCategory("android.intent.category.DEFAULT")
        // The package: scheme selects this app's details page.
        data = Uri.parse("package:$packageName")
    }
    startActivity(intent)
}

/**
 * startActivity throws ActivityNotFoundException when no installed app can view the URL.
 */
internal fun Context.openPdf(pdfUrl: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(pdfUrl)
    startActivity(intent)
}

/**
 * Resolves the resource id of [attr] in the current theme of the context.
 */
internal fun Context.resolveThemeResourceId(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // Returns 0 when the attribute does not resolve to a resource.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
}
