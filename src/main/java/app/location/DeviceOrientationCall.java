/*
 * Remote call that passes a device-orientation request, the ListenerHolder for its callback and
 * the task's completion source to the location client's t0.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.DeviceOrientationRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class DeviceOrientationCall implements RemoteCall {
   private final com.google.android.gms.common.api.internal.ListenerHolder callback;
   private final DeviceOrientationRequest request;

   DeviceOrientationCall(com.google.android.gms.common.api.internal.ListenerHolder callback, DeviceOrientationRequest request) {
      this.callback = callback;
      this.request = request;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)taskSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      locationClient.t0(this.callback, this.request, source);
   }
}
