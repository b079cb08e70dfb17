package app.location;

import com.google.android.gms.common.api.Status;

import gmsapi.StatusListener;
import gmsapi.TaskResults;
import gmstasks.CompletionSource;

/**
 * Turns a status callback into task completion. The owner argument is not kept.
 */
final class StatusResultCallback extends StatusListener.Stub {
   final CompletionSource taskSource;

   StatusResultCallback(CustomerServiceDialer owner, CompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onResult(Status status) {
      // The result is null on success. A failing status becomes an exception.
      TaskResults.completeWithStatus(status, this.taskSource);
   }
}
