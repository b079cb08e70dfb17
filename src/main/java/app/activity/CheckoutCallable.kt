/*
 * Each call reads the controller's current activity state at call time.
 */
package app.activity

import java.util.concurrent.Callable

class CheckoutCallable(private val controller: ActivityController) : Callable<ActivityState> {
    override fun call(): ActivityState {
        return controller.getCurrentActivity()
    }
}
