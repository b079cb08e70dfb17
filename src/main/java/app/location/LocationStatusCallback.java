/*
 * Binder callback interface that delivers a Status together with a Location;
 * LocationStatusCallbackStub decodes incoming calls into it.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface {
   void onLocationStatus(Status status, Location location) throws RemoteException;
}
