package app.auth.smsretriever;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the status returned for an SMS Retriever request on to the pending task.
 */
final class StatusResultCallbackAdapter extends SmsRetrieverResultCallbackStub {

  /**
   * The client argument is not kept; only the task callback is needed to report the result.
   */
  final TaskCompletionSource callback;

  StatusResultCallbackAdapter(SmsRetrieverClientImpl client, TaskCompletionSource callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(final Status status) {
    TaskUtil.setResultOrApiException(status, callback);
  }
}
