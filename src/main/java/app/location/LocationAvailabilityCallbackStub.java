/*
 * Binder receiver for the location-availability status descriptor. It decodes a single transaction
 * code into onLocationAvailabilityStatus, which subclasses implement.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityCallbackStub extends RemoteInterfaceStub implements LocationAvailabilityCallback {
   public LocationAvailabilityCallbackStub() {
      super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         // Fields are read in the order the sender wrote them, status then availability; swapping
         // these reads would misparse the parcel.
         Status status = (Status)ParcelUtils.readTyped(data, Status.CREATOR);
         LocationAvailability availability = (LocationAvailability)ParcelUtils.readTyped(data, LocationAvailability.CREATOR);
         ParcelUtils.checkFullyRead(data);
         this.onLocationAvailabilityStatus(status, availability);
         return true;
      }
   }
}
