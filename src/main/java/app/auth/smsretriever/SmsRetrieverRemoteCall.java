/*
 * Carries one sender number to the connected SMS Retriever service. accept receives the connected
 * client and the task's completion source, and sends the number through the service proxy. The
 * task is then completed by the status that comes back.
 */
package app.auth.smsretriever;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Remote call for requests from the SMS Retriever API client to {@link SmsRetrieverServiceProxy}.
 */
public final class SmsRetrieverRemoteCall implements RemoteCall {

  public SmsRetrieverRemoteCall(SmsRetrieverClientImpl client, String phoneNumber) {
    this.client = client;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public final void accept(Object service, Object callback) throws RemoteException {
    BaseGmsClient serviceClient = (SmsRetrieverServiceClient) service;
    TaskCompletionSource taskSource = (TaskCompletionSource) callback;
    // getService yields the interface built in SmsRetrieverServiceClient.createServiceInterface,
    // hence the cast to the proxy.
    SmsRetrieverServiceProxy smsRetrieverServiceProxy = (SmsRetrieverServiceProxy) serviceClient.getService();
    SmsRetrieverResultCallback smsRetrieverResultCallback = new StatusResultCallbackAdapter(client, taskSource);
    smsRetrieverServiceProxy.sendRetrieveRequest(phoneNumber, smsRetrieverResultCallback);
  }

  public final SmsRetrieverClientImpl client;
  public final String phoneNumber;
}
