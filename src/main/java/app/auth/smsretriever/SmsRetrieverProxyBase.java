package app.auth.smsretriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for proxies of the SMS Retriever API service. The descriptor argument is ignored; the API service
 * descriptor is always written.
 */
public class SmsRetrieverProxyBase implements IInterface {

  private final IBinder binder;
  private final String descriptor;

  protected SmsRetrieverProxyBase(final IBinder binder, final String descriptor) {
    this.binder = binder;
    // The descriptor argument is dropped; every parcel is tagged with this fixed service
    // descriptor.
    this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
  }

  /**
   * Consumes the request parcel: both in and out are recycled even when the call or readException
   * throws, so callers must not reuse in.
   */
  protected final void transact(final int transactionCode, final Parcel in) throws RemoteException {
    final Parcel out = Parcel.obtain();
    try {
      binder.transact(transactionCode, in, out, 0);
      out.readException();
    } finally {
      in.recycle();
      out.recycle();
    }
  }

  protected final Parcel obtainParcel() {
    final Parcel parcel = Parcel.obtain();
    // The token must come first so the remote side can check it before reading arguments.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
