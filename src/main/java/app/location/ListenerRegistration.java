/*
 * Links a listener holder to an operation run on the location client. accept, called as a
 * RemoteCall, reads the holder's key and the active flag under the lock and clears the holder. It
 * then passes both to the operation, or completes the task with false when there is no key.
 * clearListener marks the registration inactive and asks the owner to unregister the key. Every
 * method that reads or changes holder or active synchronizes on this object.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.LocationClientImpl;

final class ListenerRegistration implements RemoteCall, LocationListenerHolder {
    final LocationConstants owner;
    /**
     * Starts true and turns false in clearListener. accept passes it to the operation as its
     * boolean argument.
     */
    private boolean active;
    private ListenerHolder holder;
    private final LocationOperation operation;

    ListenerRegistration(LocationConstants owner, ListenerHolder listenerHolder, LocationOperation operation) {
        this.owner = owner;
        this.active = true;
        this.holder = listenerHolder;
        this.operation = operation;
    }

    @Override
    public final void accept(Object obj, Object obj1) throws RemoteException {
        boolean z;
        LocationClientImpl iLocationClient = (LocationClientImpl) obj;
        TaskCompletionSource completionSource = (TaskCompletionSource) obj1;
        ListenerHolder.ListenerKey key;
        // The key and the flag are read in one locked block, so a concurrent clearListener cannot
        // change one between the two reads.
        synchronized (this) {
            key = this.holder.getListenerKey();
            z = this.active;
            this.holder.clear();
        }
        // Without a key there is nothing to run, so the task completes with false.
        if (key == null) {
            completionSource.setResult(Boolean.valueOf(false));
        } else {
            this.operation.execute(iLocationClient, key, z, completionSource);
        }
    }

    @Override
    public final void clearListener() {
        ListenerHolder.ListenerKey key;
        synchronized (this) {
            this.active = false;
            key = this.holder.getListenerKey();
        }
        if (key != null) {
            // The owner is called outside the lock, so the lock is not held while unregistering.
            this.owner.unregisterListener(key, 2441);
        }
    }

    @Override
    public final synchronized void register(ListenerHolder listenerHolder) {
        // Registering the current holder again does nothing. A different holder replaces it, and
        // the old one is cleared first.
        if (this.holder != listenerHolder) {
            this.holder.clear();
            this.holder = listenerHolder;
        }
    }

    @Override
    public final synchronized ListenerHolder getListenerHolder() {
        return this.holder;
    }
}
