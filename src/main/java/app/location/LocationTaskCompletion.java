/*
 * Continuation that copies one task's outcome into another completion source: a Location result on
 * success, or the task's exception on failure.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

import java.util.Objects;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Continuation;

final class LocationTaskCompletion implements Continuation {
   private final TaskCompletionSource taskSource;

   LocationTaskCompletion(TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      TaskCompletionSource source = this.taskSource;
      // trySetResult and trySetException leave an already completed source as it is instead of
      // throwing.
      if (task.isSuccessful()) {
         source.trySetResult((Location)task.getResult());
      } else {
         Exception exception = task.getException();
         // A failed task with no exception throws NullPointerException here, and the source is
         // left incomplete.
         Objects.requireNonNull(exception);
         source.trySetException(exception);
      }

      return null;
   }
}
