package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.CurrentLocationRequest;

import gmsapi.ClientCall;
import gmstasks.CancellationHandle;
import gmstasks.CompletionSource;

/**
 * Requests a single current location. The cancellation handle is passed on so the caller can abort
 * it.
 */
final class CurrentLocationCall implements ClientCall {
   private final CurrentLocationRequest request;
   private final CancellationHandle taskSource;

   CurrentLocationCall(CurrentLocationRequest request, CancellationHandle taskSource) {
      this.request = request;
      this.taskSource = taskSource;
   }

   @Override
   public final void accept(Object client, Object completionSource) throws RemoteException {
      CompletionSource source = (CompletionSource)completionSource;
      com.google.android.gms.internal.location.r_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      com.google.android.gms.common.api.a_2 api = LocationConstants.API;
      // The request, the cancellation handle and the completion source must stay in this order for
      // the client call.
      locationClient.y0(this.request, this.taskSource, source);
   }
}
