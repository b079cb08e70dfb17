/*
 * Lets the application object hand out the shared permission requester.
 */
package app.notifications

interface NotificationPermissionHelperComponentProvider {
    val permissionRequester: PermissionRequester
}
