package app.gms.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;


/**
 * Compat methods for receiver related methods in the {@code android.content.Context} class.
 */
public final class ReceiverRegistry extends androidx.core.content.ContextCompat {

    /** Registers an exported broadcast receiver. */
    @Deprecated
    public static Intent registerReceiverCompat(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter) {
        // From API 33 a registration must state its export flag; here the receiver is marked
        // exported.
        if (BuildVersionChecks.isApi33OrLater()) {
            return context.registerReceiver(receiver, filter, BuildVersionChecks.isApi33OrLater() ? Context.RECEIVER_EXPORTED : 0);
        } else {
            // Older versions take no flag, so the two-argument overload is used.
            return context.registerReceiver(receiver, filter);
        }
    }

}
