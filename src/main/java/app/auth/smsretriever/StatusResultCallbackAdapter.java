package app.auth.smsretriever;

import com.google.android.gms.common.api.Status;

import ei.o;

import sj.l_2;

/**
 * Passes the status returned for an SMS Retriever request on to the pending task.
 */
final class StatusResultCallbackAdapter extends SmsRetrieverResultCallbackStub {

  /**
   * The client argument is not kept; only the task callback is needed to report the result.
   */
  final l_2 callback;

  StatusResultCallbackAdapter(SmsRetrieverClientImpl client, l_2 callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(final Status status) {
    o.b(status, callback);
  }
}
