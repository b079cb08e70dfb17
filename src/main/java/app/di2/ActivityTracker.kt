/*
 * Tracks the app's activities through lifecycle callbacks so other code can reach the resumed one
 * or run work against it later. withActivity runs a block at once while an activity is resumed.
 * Otherwise it stores the block keyed by event until the next onActivityResumed runs and clears
 * the queue.
 */
package app.di2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import activity.ActivityProvider
import logging.Logger

class ActivityTracker(app: Application) : ActivityProvider {
    /**
     * Keyed by event id, so a second job for the same event queued before a resume replaces the
     * first instead of both running.
     */
    private val pendingResumeJobs = mutableMapOf<Int, (Activity) -> Unit>()

    private var currentActivity: Activity? = null
    /**
     * Kept in start order; an activity stays here from onActivityStarted to onActivityStopped, so
     * the last entry is the latest started activity still visible.
     */
    private val startedActivities = mutableListOf<Activity>()

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) {
                startedActivities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                pendingResumeJobs.forEach { (i: Int, activityHandler: (Activity) -> Unit) ->
                    Logger.log("Executing resumed activity job $i")
                    activityHandler(activity)
                }
                // Cleared after the loop, so each queued job runs once, on the first resume after
                // it was queued.
                pendingResumeJobs.clear()
            }

            override fun onActivityPaused(activity: Activity) {
                // Reset on pause, so withActivity queues work instead of handing a paused activity
                // to the block.
                currentActivity = null
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities.remove(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    override fun withActivity(forEvent: Int, block: (Activity) -> Unit) {
        getCurrentActivity()?.let {
            block.invoke(it)
            return
        }
        Logger.log("App was not in resumed state adding job to queue")
        pendingResumeJobs[forEvent] = block
    }

    override fun getCurrentActivity(): Activity? = currentActivity

    /**
     * Returns the most recently started activity that is not stopped yet, if any.
     */
    override fun getTopActivity(): Activity? = startedActivities.lastOrNull()
}
