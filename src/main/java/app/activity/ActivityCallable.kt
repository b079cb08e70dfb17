/*
 * Returns the same activity state on every call.
 */
package app.activity

import java.util.concurrent.Callable

class ActivityCallable constructor(private val activity: ActivityState) : Callable<ActivityState> {

  override fun call(): ActivityState {
    return activity
  }
}
