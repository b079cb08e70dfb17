/*
 * Abstract client for the API named "SmsRetriever.API". The constructor passes the base class a
 * static API object built from that name, a SmsRetrieverClientBuilder and a key. Subclasses supply
 * startConsent, which returns a Task.
 */
package app.sms;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/**
 * Client for the "SmsRetriever.API" service.
 */
public abstract class SmsRetrieverClient extends com.google.android.gms.common.api.c_2<com.google.android.gms.common.api.a_2.d_2.c_2> {

    public SmsRetrieverClient(Context context) {
        super(context, smsRetrieverApi, com.google.android.gms.common.api.a_2.d_2.s, com.google.android.gms.common.api.c_2.a_2.c);
    }

    public abstract Task<Void> startConsent(String senderAddress);

    private static final com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
    private static final com.google.android.gms.common.api.a_2.a_3 clientBuilder = new SmsRetrieverClientBuilder();
    /**
     * Static fields initialize in textual order, so clientKey and clientBuilder are already set
     * here. The constructor reads this field only when an instance is created, after class
     * initialization.
     */
    private static final com.google.android.gms.common.api.a_2 smsRetrieverApi = new com.google.android.gms.common.api.a_2<>("SmsRetriever.API", clientBuilder, clientKey);
}
