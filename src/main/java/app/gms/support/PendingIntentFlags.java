package app.gms.support;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Constants that can be used with PendingIntent#getActivity and similar methods. The constant
 * is zero on older versions of Android that don't have the FLAG_MUTABLE constant.
 */
public final class PendingIntentFlags {

    /**
     * Value to provide as the PendingIntentFlag when a PendingIntent is intended to be MUTABLE.
     */
    public static final int pendingIntentMutableFlag =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
