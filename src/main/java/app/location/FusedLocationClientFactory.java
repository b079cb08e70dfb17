package app.location;

import android.content.Context;
import android.os.Looper;

import gmsapi.ConnectionCallbacks;
import gmsapi.ConnectionFailedListener;
import gmscommon.ClientConfig;

/**
 * Builds the connected location client. The options object is cast but otherwise ignored.
 */
final class FusedLocationClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
      com.google.android.gms.common.api.a_2.d_2.c_2 noOptions = (com.google.android.gms.common.api.a_2.d_2.c_2)options;
      return new com.google.android.gms.internal.location.z_2(context, looper, clientConfig, connectionCallbacks, failedListener);
   }
}
