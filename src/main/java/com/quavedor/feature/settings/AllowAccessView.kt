/*
 * Shows a settings panel that links to the system screens for this app's details and notification
 * settings, and only while fine location permission is missing or notifications are off. Each link
 * row is shown only when its own problem exists and some activity can handle its intent; otherwise
 * it is gone. Callers must call refreshVisibility to re-check both conditions, since nothing here
 * watches for permission or notification changes.
 */
package com.quavedor.feature.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.extensions.hasPermission
import app.extensions.viewGroupBinding
import app.binding2.AllowAccessSettingsBinding

class AllowAccessView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private val binding: AllowAccessSettingsBinding by viewGroupBinding(AllowAccessSettingsBinding::inflate)

    internal val appDetailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    /**
     * Resolved once and cached by lazy, so an activity installed or removed later is not noticed
     * while this view lives.
     */
    private val appSettingsIntentWillBeHandled by lazy {
        appDetailsIntent.resolveActivity(context.packageManager) != null
    }

    /**
     * The package goes in under plain string keys and under Settings.EXTRA_APP_PACKAGE, together
     * with the app uid, so settings screens that read either form can find the app.
     */
    internal val notificationIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        putExtra("app_package", context.packageName)
        putExtra("app_uid", context.applicationInfo.uid)
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
    private val notificationIntentWillBeHandled by lazy {
        notificationIntent.resolveActivity(context.packageManager) != null
    }

    // Shown only while the location permission is missing or notifications are turned off.
    fun refreshVisibility() {
        // When neither problem exists, the whole panel is hidden and the link rows are left as
        // they were.
        if (!isLocationPermissionMissing() && !areNotificationsDisabled) {
            isGone = true
            return
        }
        isVisible = true
        updateAppSettingsLink()
        updateNotificationLink()
    }

    private fun updateAppSettingsLink() {
        binding.run {
            // The row needs a resolving activity as well as the missing permission, so
            // startActivity is never wired to an intent nothing handles.
            if (isLocationPermissionMissing() && appSettingsIntentWillBeHandled) {
                locations.isVisible = true
                locationLayout.setOnClickListener { context.startActivity(appDetailsIntent) }
            } else {
                locations.isGone = true
            }
        }
    }

    private fun updateNotificationLink() {
        binding.run {
            if (areNotificationsDisabled && notificationIntentWillBeHandled) {
                notifications.isVisible = true
                notificationsLayout.setOnClickListener { context.startActivity(notificationIntent) }
            } else {
                notifications.isGone = true
            }
        }
    }

    private fun isLocationPermissionMissing() = !context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * This is a getter rather than a stored value, so every refresh asks NotificationManagerCompat
     * for the current state.
     */
    private val areNotificationsDisabled get() = !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
