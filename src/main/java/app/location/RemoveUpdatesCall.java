package app.location;

import android.os.RemoteException;

import gmsapi.ClientCall;
import gmstasks.CompletionSource;

/**
 * Removes updates registered under the given listener holder.
 */
final class RemoveUpdatesCall implements ClientCall {
   private final com.google.android.gms.common.api.internal.d_2 listenerHolder;

   RemoveUpdatesCall(com.google.android.gms.common.api.internal.d_2 listenerHolder) {
      this.listenerHolder = listenerHolder;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      CompletionSource source = (CompletionSource)taskSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.a_2 api = LocationConstants.API;
      // If the holder has no key, nothing is sent and the task source is never completed here.
      com.google.android.gms.common.api.internal.d_2.a_2 listenerKey = this.listenerHolder.b();
      if (listenerKey != null) {
         locationClient.u0(listenerKey, source);
      }

   }
}
