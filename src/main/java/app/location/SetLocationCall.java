/*
 * Remote call that passes a Location and the task's completion source to the location client's r0.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SetLocationCall implements RemoteCall {
   private final Location location;

   SetLocationCall(Location location) {
      this.location = location;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)taskSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      locationClient.r0(this.location, source);
   }
}
