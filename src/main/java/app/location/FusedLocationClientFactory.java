/*
 * Client builder that constructs a zzda from the given context, looper, client settings and
 * connection listeners.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class FusedLocationClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
   @Override
   public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientConfig, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
      // options must be NoOptions or null; any other options object fails this cast with
      // ClassCastException before the client is built.
      com.google.android.gms.common.api.Api.ApiOptions.NoOptions noOptions = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions)options;
      return new com.google.android.gms.internal.location.zzda(context, looper, clientConfig, connectionCallbacks, failedListener);
   }
}
