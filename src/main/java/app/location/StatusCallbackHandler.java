/*
 * Result holder that completes a task from a Status result. A success status completes it with a
 * null value; a failure status fails it through TaskUtil, and setFailedResult fails it with
 * StatusException.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import app.gms.result.StatusException;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StatusCallbackHandler implements ResultHolder {
   private final TaskCompletionSource taskSource;

   public StatusCallbackHandler(TaskCompletionSource taskSource) {
      // A null source is rejected here with NullPointerException.
      Preconditions.checkNotNull(taskSource);
      this.taskSource = taskSource;
   }

   @Override
   public final void setResult(Object result) {
      TaskCompletionSource source = this.taskSource;
      TaskUtil.setResultOrApiException((Status)result, null, source);
   }

   @Override
   public final void setFailedResult(Status status) {
      // A null status is ignored. setException throws IllegalStateException if the task is already
      // complete.
      if (status != null) {
         this.taskSource.setException(new StatusException(status));
      }

   }
}
