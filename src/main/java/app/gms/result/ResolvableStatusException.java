/*
 * StatusException subtype that forwards getPendingIntent and startResolution to the wrapped
 * Status. startResolution passes the activity and request code through unchanged.
 */
package app.gms.result;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }

    public PendingIntent getPendingIntent() {
        return getStatus().p();
    }

    public void startResolution(Activity activity, int i) throws IntentSender.SendIntentException {
        getStatus().V(activity, i);
    }
}
