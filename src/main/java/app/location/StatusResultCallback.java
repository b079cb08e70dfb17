/*
 * Binder status callback that hands each Status it receives, along with the stored completion
 * source, to TaskUtil.completeWithStatus.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StatusResultCallback extends IStatusCallback.Stub {
   final TaskCompletionSource taskSource;

   StatusResultCallback(CustomerServiceDialer owner, TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onResult(Status status) {
      TaskUtil.completeWithStatus(status, this.taskSource);
   }
}
