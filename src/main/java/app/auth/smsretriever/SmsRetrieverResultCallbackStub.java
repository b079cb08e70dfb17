/*
 * Receiving end of the result callback. Incoming transaction 1 carries a Status, which is read
 * from the parcel and handed to onResult, as implemented by subclasses such as
 * StatusResultCallbackAdapter.
 */
package app.auth.smsretriever;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Base class for stubs of {@link SmsRetrieverResultCallback}. Reads the returned status and passes it to
 * {@link SmsRetrieverResultCallback#onResult}.
 */
public abstract class SmsRetrieverResultCallbackStub extends SmsRetrieverServiceStub implements SmsRetrieverResultCallback {

  public SmsRetrieverResultCallbackStub() {
    super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int transactionCode, Parcel in, Parcel out, int flags) throws RemoteException {
    if (transactionCode == 1) {
      Status parcelable = ParcelHelper.readParcelable(in, Status.CREATOR);
      ParcelHelper.ensureFullyRead(in);
      onResult(parcelable);
      return true;
    } else {
      // Returning false reports an unknown code back to Binder as unhandled.
      return false;
    }
  }
}
