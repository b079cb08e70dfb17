/*
 * Holds the remote binder and the interface descriptor, and supplies the parcel steps the proxy
 * uses: obtain a request carrying the token, transact, and check the reply for a remote exception.
 */
package jalmevex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseAdvertisingIdService implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  // The descriptor argument is ignored; the advertising id service descriptor is always used.
  protected BaseAdvertisingIdService(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  }

  protected final Parcel transactAndReadException(int transactionCode, Parcel data)
      throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      this.remote.transact(transactionCode, data, parcel, 0);
      // readException rethrows any exception the remote side wrote, before the caller reads reply
      // data.
      parcel.readException();
    } catch (RuntimeException e) {
      // On a runtime failure the reply is recycled here; on success the caller owns it and must
      // recycle it.
      parcel.recycle();
      throw e;
    } finally {
      // The request parcel is recycled in every case, so callers must not touch data after this
      // call.
      data.recycle();
    }
    return parcel;
  }

  protected final Parcel obtainAndWriteInterfaceToken() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
}
