/*
 * Binder interface for the remote fused location service. It covers geofences, last and current
 * location, location and activity updates, sleep segments, settings checks and mock locations.
 * Most methods report back through binder callback objects instead of return values. Stubs in this
 * package decode the replies for several of those callbacks. LocationSettingsCall is the shown
 * caller, through checkLocationSettings.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzb;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;

/**
 * Remote fused-location service. Deprecated methods are older forms of newer calls, for example
 * getLastLocationWithCallback against getLastLocationWithRequest. Methods that return ICancelToken
 * let the caller cancel a pending current-location request. Methods taking a IStatusCallback report
 * success or failure asynchronously rather than by throwing.
 */
public interface FusedLocationProviderService extends IInterface {
   void addGeofences(zzad request, zzee listener) throws RemoteException;

   /**
    * LocationSettingsCall passes null as packageName and a SettingsResultCallback that completes
    * the caller's task from the LocationSettingsResult.
    */
   void checkLocationSettings(LocationSettingsRequest request, SettingsCallback callback, String packageName) throws RemoteException;

   void clearGeofences(zzj request) throws RemoteException;

   /**
    * The LocationStatusCallback receives a Status and a Location together, and
    * LocationStatusCallbackStub decodes them in that order.
    */
   @Deprecated
   void getLastLocationWithCallback(LastLocationRequest request, LocationStatusCallback callback) throws RemoteException;

   void getLastLocationWithRequest(LastLocationRequest request, zzee listener) throws RemoteException;

   /**
    * Takes the same request type as requestCurrentLocationLegacy, but replies go to a zzee
    * listener instead of a LocationStatusCallback.
    */
   ICancelToken getCurrentLocation(CurrentLocationRequest request, zzee listener) throws RemoteException;

   /**
    * Returns its LocationAvailability as the direct reply, so the calling thread waits for the
    * remote side.
    */
   @Deprecated
   LocationAvailability getLocationAvailability(String packageName) throws RemoteException;

   @Deprecated
   Location getLastLocationLegacy() throws RemoteException;

   @Deprecated
   ICancelToken requestCurrentLocationLegacy(CurrentLocationRequest request, LocationStatusCallback callback) throws RemoteException;

   @Deprecated
   void injectLocation(Location location) throws RemoteException;

   /**
    * The callback's stub treats code 1 as a zzl result and code 2 as an availability notice.
    */
   void registerLocationCallback(FusedLocationCallback callback) throws RemoteException;

   void removeActivityUpdates(PendingIntent pendingIntent, IStatusCallback listener) throws RemoteException;

   @Deprecated
   void removeGeofences(zzei request) throws RemoteException;

   void removeLocationUpdates(PendingIntent pendingIntent, IStatusCallback listener) throws RemoteException;

   /**
    * Unlike removeLocationUpdates, this takes no IStatusCallback, so no completion status comes
    * back.
    */
   void removeLocationUpdatesByIntent(PendingIntent pendingIntent) throws RemoteException;

   void requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent, IStatusCallback listener) throws RemoteException;

   void requestActivityUpdates(zzb request, PendingIntent pendingIntent, IStatusCallback listener) throws RemoteException;

   /**
    * Argument order differs from the activity methods: the listener comes first, then the request,
    * then the status callback.
    */
   void requestLocationUpdates(zzee listener, LocationRequest request, IStatusCallback statusListener) throws RemoteException;

   void requestLocationUpdatesInternal(zzee listener, IStatusCallback statusListener) throws RemoteException;

   void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest request, IStatusCallback listener) throws RemoteException;

   void setMockLocation(Location location, IStatusCallback listener) throws RemoteException;

   void setMockMode(boolean enabled, IStatusCallback listener) throws RemoteException;

   /**
    * Takes the same flag as setMockMode but no IStatusCallback.
    */
   @Deprecated
   void setMockModeLegacy(boolean enabled) throws RemoteException;
}
