/*
 * Remote call that passes a last-location request and the task's completion source to the location
 * client's x0.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LastLocationRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LastLocationCall implements RemoteCall {
   private final LastLocationRequest request;

   LastLocationCall(LastLocationRequest request) {
      this.request = request;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)taskSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      locationClient.x0(this.request, source);
   }
}
