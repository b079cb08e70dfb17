/*
 * Connection settings for the SMS Retriever service, used by the base GmsClient. They give the
 * action that starts the service, the interface descriptor it speaks, and the features and minimum
 * version it reports. They also turn a returned binder into the SmsRetrieverServiceProxy that
 * remote calls then use.
 */
package app.auth.smsretriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.GmsClient;

/**
 * GMS client that connects to the SMS Retriever API service.
 */
public final class SmsRetrieverServiceClient extends GmsClient {

  public SmsRetrieverServiceClient(Context context, Looper looper, ClientSettings connectionCallbacks,
      ConnectionCallbacks connectionFailedListener, OnConnectionFailedListener clientSettings) {
    super(context, looper, 126, connectionCallbacks, connectionFailedListener, clientSettings);
  }

  @Override
  public final Feature[] getApiFeatures() {
    return SmsRetrieverFeatures.ALL_FEATURES;
  }

  @Override
  protected final String getServiceDescriptor() {
    // Must match the token written by the proxy and the one queried in createServiceInterface.
    return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
  }

  @Override
  protected final String getStartServiceAction() {
    return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
  }

  @Override
  public final boolean usesClientTelemetry() {
    // Returns true for the base client's usesClientTelemetry check.
    return true;
  }

  @Override
  public final int getMinApkVersion() {
    // Fixed minimum version handed to the base client.
    return 12451000;
  }

  @Override
  protected final IInterface createServiceInterface(IBinder binder) {
    // A null binder gives a null interface rather than a proxy that wraps nothing.
    if (binder == null) {
      return null;
    }
    // queryLocalInterface returns an object only when one was attached in this process under this
    // exact descriptor; otherwise a new proxy wraps the binder for cross-process calls.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    return localInterface instanceof SmsRetrieverServiceProxy
        ? (SmsRetrieverServiceProxy) localInterface : new SmsRetrieverServiceProxy(binder);
  }
}
