package app.auth.smsretriever;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/**
 * SMS Retriever client that starts the user consent request through the service.
 */
public final class SmsRetrieverClientImpl extends xh.b_2 {

  public SmsRetrieverClientImpl(Context context) {
    super(context);
  }

  @Override
  public Task<Void> y(String senderPhoneNumber) {
    // Requires the user consent feature from the service; the call is sent with method key 1568.
    return n(com.google.android.gms.common.api.internal.h_2.a().b(new SmsRetrieverRemoteCall(this, senderPhoneNumber))
        .d(SmsRetrieverFeatures.USER_CONSENT_FEATURE).e(1568).a());
  }
}
