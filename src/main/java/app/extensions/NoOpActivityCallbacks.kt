/*
 * A single shared lifecycle callback in which every method has an empty body, so registering it
 * changes nothing. It can serve as a delegation target for callbacks that override only some
 * methods.
 */
package app.extensions

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A base implementation of [Application.ActivityLifecycleCallbacks] for callbacks that do
 * nothing.
 */
object NoOpActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Nothing is written to outState, so no activity state is added here.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
