/*
 * Binder callback interface that receives either a parcelled zzl result or a no-argument
 * availability call.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

public interface FusedLocationCallback extends IInterface {
   void onLocationAvailable() throws RemoteException;

   void onLocationResult(zzl result) throws RemoteException;
}
