/*
 * Shared stateless continuation that returns null whatever the task's outcome; the private
 * constructor leaves INSTANCE as the only object.
 */
package app.location;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Continuation;

final class VoidTaskHandlerSecond implements Continuation {
   static final VoidTaskHandlerSecond INSTANCE = new VoidTaskHandlerSecond();

   private VoidTaskHandlerSecond() {
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      return null;
   }
}
