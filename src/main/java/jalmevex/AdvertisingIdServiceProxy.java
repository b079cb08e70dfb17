/*
 * Client-side proxy that calls the remote advertising id service over Binder. Each method builds a
 * request with the interface token, transacts with a fixed code and reads the reply, and the base
 * class handles recycling the request.
 */
package jalmevex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseAdvertisingIdService
    implements IAdvertisingIdService {
  AdvertisingIdServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel data = obtainAndWriteInterfaceToken();
    // Transaction code 1 returns the id string; the reply parcel is recycled after the string is
    // read.
    Parcel parcel = transactAndReadException(1, data);
    String adId = parcel.readString();
    parcel.recycle();
    return adId;
  }

  @Override
  public final boolean isAdTrackingLimited(boolean optOutPreferenceHint) throws RemoteException {
    Parcel data = obtainAndWriteInterfaceToken();
    // The hint is always sent as true.
    ParcelUtils.writeBoolean(data, true);
    // Transaction code 2 carries the boolean written above, and its reply holds the
    // tracking-limited flag.
    Parcel parcel = transactAndReadException(2, data);
    boolean optOutStatus = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return optOutStatus;
  }
}
