/*
 * Turns a connection request for the SMS retriever API into a new SmsRetrieverServiceClient,
 * passing on the context, looper, client settings and both callbacks. It reads nothing from the
 * options.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import app.auth.smsretriever.SmsRetrieverServiceClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class SmsRetrieverClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener onFailedListener) {
        // The options must be of the no-options type; the value itself is not used.
        com.google.android.gms.common.api.Api.ApiOptions.NoOptions id = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) options;
        // If the options are not NoOptions, the cast above throws ClassCastException before any
        // client is created. A null value passes the cast.
        return new SmsRetrieverServiceClient(context, looper, clientSettings, callbacks, onFailedListener);
    }
}
