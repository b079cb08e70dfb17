/*
 * Firebase messaging entry point. A new push token goes to analytics and to the token sync
 * controller. Each incoming message goes to analytics first. Only when analytics returns false
 * does the service show the message's notification block and pass its data map to the refresh
 * handler. Dependencies are injected in `onCreate`, before any callback reads the lateinit fields.
 */
package com.quavedor.feature.notifications

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.quavedor.feature.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import timber.log.Timber
import app.notifications.NotificationTokenSyncController
import app.notifications.RefreshHandler
import app.extensions.getColorCompat
import app.di.ColorResourceIds
import app.di.DrawableIds
import app.di.StringResources
import app.analytics.AnalyticsSink

class QuavedorMessagingService: FirebaseMessagingService() {

    lateinit var notificationTokenSyncController: NotificationTokenSyncController
    lateinit var analytics: AnalyticsSink
    lateinit var refreshOrderHandler: RefreshHandler

    override fun onCreate() {
        // Injection runs before `super.onCreate()`, so the fields are set before the service can
        // deliver any token or message.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        Timber.d("Firebase new token received")
        analytics.setDeviceToken(token)
        notificationTokenSyncController.updateToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A true result ends handling here: no notification is shown and no refresh is triggered.
        if (!analytics.onMessageReceived(remoteMessage)) {
            val notification = remoteMessage.notification
            notification?.let {
                showNotification(it.title, it.body)
            }
            // Runs even for data-only messages that have no notification block.
            refreshOrderHandler.handleRefresh(remoteMessage.data)
        }
    }

    private fun showNotification(title: String?, text: String?) {
        // The fixed request code and FLAG_UPDATE_CURRENT reuse one PendingIntent and update it
        // each time. FLAG_IMMUTABLE stops receivers from changing its intent.
        val pendingIntent = PendingIntent.getActivity(
            this, -1, MainActivity.newIntent(this),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(this, DEFAULT_NOTIFICATION_CHANNEL)
            .setSmallIcon(DrawableIds.notification_icon)
            .setContentTitle(title ?: getString(StringResources.app_name))
            .setContentText(text)
            .setColor(getColorCompat(ColorResourceIds.notification_icon_color))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // The fixed id means each new notification replaces the one already shown instead of
        // adding another.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notificationBuilder)
    }

    companion object {
        private const val NOTIFICATION_ID = -1

        /**
         * On Android 8 and later, notifications post only to a channel that has been created with
         * this id.
         */
        private const val DEFAULT_NOTIFICATION_CHANNEL = "general"
    }
}
