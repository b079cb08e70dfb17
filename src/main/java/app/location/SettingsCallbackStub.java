/*
 * Binder receiver for the settings callbacks descriptor. It decodes transaction code 1 into
 * onLocationSettingsResult, which subclasses implement.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbackStub extends RemoteInterfaceStub implements SettingsCallback {
   public SettingsCallbackStub() {
      super("com.google.android.gms.location.internal.ISettingsCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Any code other than 1 returns false. For code 1 a single typed LocationSettingsResult is
      // read and checked for full consumption before the callback runs.
      if (code != 1) {
         return false;
      } else {
         LocationSettingsResult result = (LocationSettingsResult)ParcelUtils.readTyped(data, LocationSettingsResult.CREATOR);
         ParcelUtils.checkFullyRead(data);
         this.onLocationSettingsResult(result);
         return true;
      }
   }
}
