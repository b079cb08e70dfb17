/*
 * Binder callback interface that delivers a Status together with a LocationAvailability;
 * LocationAvailabilityCallbackStub decodes incoming calls into it.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface LocationAvailabilityCallback extends IInterface {
   void onLocationAvailabilityStatus(Status status, LocationAvailability availability) throws RemoteException;
}
