/*
 * Single-method contract that receives a NotificationPermissionHelper through inject.
 */
package app.notifications

interface PermissionRequester {
    fun inject(fragment: NotificationPermissionHelper)
}
