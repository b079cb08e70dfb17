package app.sms;

import android.content.Context;
import android.os.Looper;

import app.auth.smsretriever.SmsRetrieverServiceClient;
import ei.d_2;
import ei.i_2;

/**
 * Builds the service client for the SmsRetriever API descriptor.
 */
final class SmsRetrieverClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, fi.b_2 clientSettings, Object options, d_2 callbacks, i_2 onFailedListener) {
        // The options must be of the no-options type; the value itself is not used.
        com.google.android.gms.common.api.a_2.d_2.c_2 id = (com.google.android.gms.common.api.a_2.d_2.c_2) options;
        // The options value plays no further part; only the cast type is checked.
        return new SmsRetrieverServiceClient(context, looper, clientSettings, callbacks, onFailedListener);
    }
}
