/*
 * Settings callback that completes a task from the service's LocationSettingsResult.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsResult;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SettingsResultCallback extends SettingsCallbackStub {
   final TaskCompletionSource taskSource;

   SettingsResultCallback(TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onLocationSettingsResult(LocationSettingsResult result) {
      // With a successful status the task gets a LocationSettingsResponse wrapping the result;
      // otherwise it fails with an ApiException built from the status.
      TaskUtil.setResultOrApiException(result.getStatus(), new com.google.android.gms.location.LocationSettingsResponse(result), this.taskSource);
   }
}
