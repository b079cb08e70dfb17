package app.auth.smsretriever;

import android.os.RemoteException;

import sj.l_2;

import ei.j_2;

/**
 * Remote call for requests from the SMS Retriever API client to {@link SmsRetrieverServiceProxy}.
 */
public final class SmsRetrieverRemoteCall implements j_2 {

  public SmsRetrieverRemoteCall(SmsRetrieverClientImpl client, String phoneNumber) {
    this.client = client;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public final void a(Object service, Object callback) throws RemoteException {
    // service must be the connected SmsRetrieverServiceClient and callback the task source, or
    // these casts throw.
    com.google.android.gms.common.internal.b_2 serviceClient = (SmsRetrieverServiceClient) service;
    l_2 taskSource = (l_2) callback;
    SmsRetrieverServiceProxy smsRetrieverServiceProxy = (SmsRetrieverServiceProxy) serviceClient.I();
    // The adapter completes taskSource when the service reports a status.
    SmsRetrieverResultCallback smsRetrieverResultCallback = new StatusResultCallbackAdapter(client, taskSource);
    smsRetrieverServiceProxy.sendRetrieveRequest(phoneNumber, smsRetrieverResultCallback);
  }

  public final SmsRetrieverClientImpl client;
  public final String phoneNumber;
}
