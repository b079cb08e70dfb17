/*
 * A single-method callback that ListenerRegistration.accept runs with the location client, the
 * listener's key, the registration's active flag and the task to complete. It may throw
 * RemoteException.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.LocationClientImpl;

interface LocationOperation {
    void execute(LocationClientImpl iLocationClient, ListenerHolder.ListenerKey listenerKey, boolean close, TaskCompletionSource completionSource)
            throws RemoteException;
}
