/*
 * Binder base for objects the service calls back into. It registers itself under a descriptor,
 * checks that token on incoming app transactions, and passes them to dispatchTransaction for
 * subclasses to decode.
 */
package app.auth.smsretriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder stubs such as {@link SmsRetrieverResultCallbackStub}. Checks the interface token and hands
 * incoming transactions to {@link #dispatchTransaction}.
 */
public class SmsRetrieverServiceStub extends Binder implements IInterface {

  protected SmsRetrieverServiceStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int transactionCode, Parcel in, Parcel out, int flags) throws RemoteException {
    // 16777215 is Binder.LAST_CALL_TRANSACTION; higher codes are system transactions such as
    // interface queries, which Binder handles itself.
    if (transactionCode > 16777215) {
      if (super.onTransact(transactionCode, in, out, flags)) {
        return true;
      }
    } else {
      // Throws SecurityException if the caller wrote a different token.
      in.enforceInterface(getInterfaceDescriptor());
    }

    return dispatchTransaction(transactionCode, in, out, flags);
  }

  protected boolean dispatchTransaction(int transactionCode, Parcel in, Parcel out, int flags) throws RemoteException {
    throw null;
  }
}
