/*
 * Client-side proxy that marshals a retrieve request for the remote service. It writes the
 * interface token, the sender number and the callback binder, then sends transaction 2.
 */
package app.auth.smsretriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that sends requests to the remote SMS Retriever API service.
 */
public final class SmsRetrieverServiceProxy extends SmsRetrieverProxyBase implements IInterface {

  SmsRetrieverServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
  }

  public final void sendRetrieveRequest(String senderPhoneNumber, SmsRetrieverResultCallback callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(senderPhoneNumber);
    ParcelHelper.writeStrongInterface(parcel, callback);
    // transact recycles this parcel, so it must not be touched afterwards.
    transact(2, parcel);
  }
}
