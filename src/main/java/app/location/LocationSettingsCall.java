/*
 * Remote call that runs a location settings check on the connected service. The service replies
 * through a SettingsResultCallback, which completes the caller's task.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationSettingsCall implements RemoteCall {
   private final LocationSettingsRequest settingsRequest;

   LocationSettingsCall(LocationSettingsRequest settingsRequest) {
      this.settingsRequest = settingsRequest;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)taskSource;
      com.google.android.gms.common.internal.BaseGmsClient locationClient = (com.google.android.gms.internal.location.r_2)client;
      LocationSettingsRequest request = this.settingsRequest;
      // A null request fails here with IllegalArgumentException, inside the remote call rather
      // than when the call is built. The service receives null as the package name.
      Preconditions.checkArgument(request != null, "locationSettingsRequest can't be null");
      ((FusedLocationProviderService)locationClient.getService()).checkLocationSettings(request, new SettingsResultCallback(source), null);
   }
}
