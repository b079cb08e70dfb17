package app.location;

import com.google.android.gms.tasks.Task;

import gmstasks.TaskContinuation;

/**
 * Like VoidTaskHandler, it ignores the task and returns null.
 */
final class VoidTaskHandlerSecond implements TaskContinuation {
   static final VoidTaskHandlerSecond INSTANCE = new VoidTaskHandlerSecond();

   private VoidTaskHandlerSecond() {
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.a_2 api = LocationConstants.API;
      return null;
   }
}
