/*
 * Binder callback interface that delivers one LocationSettingsResult from the remote service.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public interface SettingsCallback extends IInterface {
   void onLocationSettingsResult(LocationSettingsResult result) throws RemoteException;
}
