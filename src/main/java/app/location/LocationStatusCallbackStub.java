/*
 * Binder receiver for the location status descriptor; it turns transaction code 1 into
 * onLocationStatus, which subclasses implement.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends RemoteInterfaceStub implements LocationStatusCallback {
   public LocationStatusCallbackStub() {
      super("com.google.android.gms.location.internal.ILocationStatusCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only code 1 is handled; for any other code it returns false. For code 1 the Status is read
      // before the Location, matching the sender's write order.
      if (code != 1) {
         return false;
      } else {
         Status status = (Status)ParcelUtils.readTyped(data, Status.CREATOR);
         Location location = (Location)ParcelUtils.readTyped(data, Location.CREATOR);
         ParcelUtils.checkFullyRead(data);
         this.onLocationStatus(status, location);
         return true;
      }
   }
}
