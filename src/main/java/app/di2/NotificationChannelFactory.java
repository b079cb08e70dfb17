/*
 * Wraps the Android NotificationChannel constructor and passes the id, name and importance through
 * unchanged.
 */
package app.di2;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(final String id, final CharSequence name, final int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
