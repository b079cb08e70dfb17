/*
 * Static helpers that each write one dependency into a QuavedorMessagingService field: the
 * AnalyticsSink into analytics, the NotificationTokenSyncController into
 * notificationTokenSyncController and the RefreshHandler into refreshOrderHandler. They set fields
 * only and call nothing on the service.
 */
package app.notifications;

import com.quavedor.feature.notifications.QuavedorMessagingService;

import dagger.MembersInjector;

import app.analytics.AnalyticsSink;

public abstract class MessagingServiceInjectorImpl implements MembersInjector<QuavedorMessagingService> {

    public static void injectTracker(QuavedorMessagingService instance, AnalyticsSink tracker) {
        instance.analytics = tracker;
    }

    public static void injectHelper(QuavedorMessagingService instance, NotificationTokenSyncController helper) {
        instance.notificationTokenSyncController = helper;
    }

    public static void injectSettings(QuavedorMessagingService instance, RefreshHandler orderHandler) {
        instance.refreshOrderHandler = orderHandler;
    }
}
