package app.auth.smsretriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import fi.b_2;
import ei.d_2;
import ei.i_2;

/**
 * GMS client that connects to the SMS Retriever API service.
 */
public final class SmsRetrieverServiceClient extends com.google.android.gms.common.internal.c_2 {

  public SmsRetrieverServiceClient(Context context, Looper looper, b_2 connectionCallbacks,
      d_2 connectionFailedListener, i_2 clientSettings) {
    // 126 is the service id passed to the GMS base client.
    super(context, looper, 126, connectionCallbacks, connectionFailedListener, clientSettings);
  }

  @Override
  public final Feature[] A() {
    // Declares every SMS Retriever feature, so calls requiring any of them can be checked.
    return SmsRetrieverFeatures.ALL_FEATURES;
  }

  @Override
  protected final String J() {
    // Must match the token written by the proxy and the one queried in x.
    return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
  }

  @Override
  protected final String K() {
    return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
  }

  @Override
  public final boolean X() {
    // Returns true for the base client's X check.
    return true;
  }

  @Override
  public final int q() {
    // Returned as the minimum GMS version number for this client.
    return 12451000;
  }

  @Override
  protected final IInterface x(IBinder binder) {
    if (binder == null) {
      // A null binder yields no interface.
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    // Reuses an in-process proxy if there is one; otherwise wraps the remote binder.
    return localInterface instanceof SmsRetrieverServiceProxy
        ? (SmsRetrieverServiceProxy) localInterface : new SmsRetrieverServiceProxy(binder);
  }
}
