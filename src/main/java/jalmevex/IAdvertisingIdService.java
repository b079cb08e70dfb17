/*
 * Binder interface for reading the advertising id and its tracking-limited flag; both calls may
 * throw RemoteException.
 */
package jalmevex;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdvertisingIdService extends IInterface {
  String getId() throws RemoteException;

  boolean isAdTrackingLimited(boolean optOutPreferenceHint) throws RemoteException;
}
