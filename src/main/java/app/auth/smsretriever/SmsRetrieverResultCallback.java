package app.auth.smsretriever;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Callback interface for returning the status of the SMS Retriever API request.
 */
public interface SmsRetrieverResultCallback extends IInterface {

  /**
   * Called once the service reports the outcome of the request.
   */
  void onResult(Status status) throws RemoteException;
}
