package app.location;

import com.google.android.gms.location.LocationSettingsResult;

import gmsapi.TaskResults;
import gmstasks.CompletionSource;

/**
 * Completes the task with the settings result, or with a failure derived from its status.
 */
final class SettingsResultCallback extends SettingsCallbackStub {
   final CompletionSource taskSource;

   SettingsResultCallback(CompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onLocationSettingsResult(LocationSettingsResult result) {
      // The task succeeds only when the result's status allows it.
      TaskResults.completeWithResult(result.getStatus(), new com.google.android.gms.location.h_2(result), this.taskSource);
   }
}
