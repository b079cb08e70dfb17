/*
 * Remote call that asks the location client's u0 to remove updates for the listener registered
 * under a ListenerHolder's key.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RemoveUpdatesCall implements RemoteCall {
   private final com.google.android.gms.common.api.internal.ListenerHolder listenerHolder;

   RemoveUpdatesCall(com.google.android.gms.common.api.internal.ListenerHolder listenerHolder) {
      this.listenerHolder = listenerHolder;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)taskSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      // With a null key the call returns without contacting the client and without completing the
      // source.
      com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
      if (listenerKey != null) {
         locationClient.u0(listenerKey, source);
      }

   }
}
