package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsRequest;

import gmsapi.ClientCall;
import gmscommon.Checks;
import gmstasks.CompletionSource;

/**
 * Runs a location-settings check on the connected service.
 */
final class LocationSettingsCall implements ClientCall {
   private final LocationSettingsRequest settingsRequest;

   LocationSettingsCall(LocationSettingsRequest settingsRequest) {
      this.settingsRequest = settingsRequest;
   }

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      CompletionSource source = (CompletionSource)taskSource;
      com.google.android.gms.common.internal.b_2 locationClient = (com.google.android.gms.internal.location.r_2)client;
      LocationSettingsRequest request = this.settingsRequest;
      // A null request fails here, before any remote call is made.
      Checks.checkArgument(request != null, "locationSettingsRequest can't be null");
      ((FusedLocationProviderService)locationClient.I()).checkLocationSettings(request, new SettingsResultCallback(source), null);
   }
}
