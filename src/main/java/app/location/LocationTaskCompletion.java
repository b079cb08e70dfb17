package app.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

import java.util.Objects;

import gmstasks.CompletionSource;
import gmstasks.TaskContinuation;

/**
 * Copies the outcome of one task into another completion source.
 */
final class LocationTaskCompletion implements TaskContinuation {
   private final CompletionSource taskSource;

   LocationTaskCompletion(CompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.a_2 api = LocationConstants.API;
      CompletionSource source = this.taskSource;
      // The try methods leave an already completed source unchanged.
      if (task.isSuccessful()) {
         source.trySetResult((Location)task.getResult());
      } else {
         Exception exception = task.getException();
         // A failed task must carry an exception, and a null one throws here.
         Objects.requireNonNull(exception);
         source.trySetException(exception);
      }

      return null;
   }
}
