/*
 * Remote call that hands a current-location request, its cancellation token and the task's
 * completion source to the location client's y0.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.CurrentLocationRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

final class CurrentLocationCall implements RemoteCall {
   private final CurrentLocationRequest request;
   private final CancellationToken taskSource;

   CurrentLocationCall(CurrentLocationRequest request, CancellationToken taskSource) {
      this.request = request;
      this.taskSource = taskSource;
   }

   @Override
   public final void accept(Object client, Object completionSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)completionSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      locationClient.y0(this.request, this.taskSource, source);
   }
}
