/*
 * Gets the permission requester by casting the application context to the provider interface. If
 * the application does not implement it, a ClassCastException is thrown.
 */
package app.notifications

import android.content.Context

internal fun getPermissionHelper(context: Context): PermissionRequester =
    resolvePermissionHelper(context)

private fun resolvePermissionHelper(context: Context): PermissionRequester {
    val appContext = context.applicationContext
    val provider = appContext as NotificationPermissionHelperComponentProvider
    return provider.permissionRequester
}
