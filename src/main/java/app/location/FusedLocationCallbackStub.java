/*
 * Binder receiver for the fused-location callback descriptor; it decodes incoming transactions and
 * calls the FusedLocationCallback methods that subclasses implement.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

public abstract class FusedLocationCallbackStub extends RemoteInterfaceStub implements FusedLocationCallback {
   public FusedLocationCallbackStub() {
      super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Code 1 carries one typed zzl and code 2 carries no arguments; any other code returns false
      // and is not handled here.
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            this.onLocationAvailable();
            return true;
         }
      } else {
         zzl result = (zzl)ParcelUtils.readTyped(data, zzl.CREATOR);
         // Parsing, including checkFullyRead, finishes before the subclass callback runs.
         ParcelUtils.checkFullyRead(data);
         this.onLocationResult(result);
         return true;
      }
   }
}
