package app.location;

import com.google.android.gms.tasks.Task;

import gmstasks.TaskContinuation;

/**
 * Continuation that discards the task's outcome and always yields null.
 */
final class VoidTaskHandler implements TaskContinuation {
   static final VoidTaskHandler INSTANCE = new VoidTaskHandler();

   private VoidTaskHandler() {
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.a_2 api = LocationConstants.API;
      return null;
   }
}
