/*
 * Shared stateless continuation that returns null whatever the task's outcome, discarding both its
 * result and its exception.
 */
package app.location;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Continuation;

final class VoidTaskHandler implements Continuation {
   static final VoidTaskHandler INSTANCE = new VoidTaskHandler();

   private VoidTaskHandler() {
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.Api api = LocationConstants.API;
      return null;
   }
}
