package app.location;

import com.google.android.gms.common.api.Status;

import app.gms.result.StatusException;
import gmsapi.ResultSink;
import gmsapi.TaskResults;
import gmscommon.Checks;
import gmstasks.CompletionSource;

/**
 * Adapts a status result to a task completion source. The source must not be null.
 */
final class StatusCallbackHandler implements ResultSink {
   private final CompletionSource taskSource;

   public StatusCallbackHandler(CompletionSource taskSource) {
      Checks.checkNotNull(taskSource);
      this.taskSource = taskSource;
   }

   @Override
   public final void setResult(Object result) {
      CompletionSource source = this.taskSource;
      // Completes with a null value when the status succeeds.
      TaskResults.completeWithResult((Status)result, null, source);
   }

   @Override
   public final void setFailedResult(Status status) {
      // A null status is ignored, so the task remains pending.
      if (status != null) {
         this.taskSource.setException(new StatusException(status));
      }

   }
}
