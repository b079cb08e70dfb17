/*
 * Returns a new SmsRetrieverClientImpl for the given context on every call.
 */
package app.sms;

import android.content.Context;

import app.auth.smsretriever.SmsRetrieverClientImpl;

public final class SmsRetrieverClientFactory {
  public static SmsRetrieverClient create(Context context) {
    return new SmsRetrieverClientImpl(context);
  }
}
