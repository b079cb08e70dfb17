/*
 * Filters the minimum-app-version config stream: items whose minimum is above 78 are dropped and
 * start an update flow posted to the main thread, and all others pass through. The flow builds an
 * in-app updater observer for the current activity and ties it to that activity's lifecycle. It
 * shows AppUpdateRequiredDialog with the URL a subclass passes in when no observer can be built,
 * when the activity is not a LifecycleOwner, or when the update is unavailable, failed or
 * canceled.
 */
package app.di.context

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import activity.ActivityProvider
import app.configuration.ConfigFilter
import com.quavedor.data.configuration.model.MinAppVersion
import com.google.gson.JsonObject
import dialog.showIfNotShown
import inappupdate.InAppUpdaterFactory
import logging.Logger
import payment.download.DownloadState
import io.reactivex.Observable

abstract class InAppUpdatePrompter(
    private val currentActivityProvider: ActivityProvider,
    private val url: String
) : ConfigFilter {

    /**
     * Posting through the main looper runs the update flow on the UI thread, whatever thread the
     * stream emits on.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun filterMinAppVersion(
        minAppVersionObservable: Observable<Pair<JsonObject, MinAppVersion>>
    ): Observable<Pair<JsonObject, MinAppVersion>> {
        // Example: a minimum of 80 yields an empty observable and posts one check for that item,
        // while 78 is passed on unchanged.
        return minAppVersionObservable.flatMap {
            // a required minimum above version 78 prompts for an update
            if (78 < it.second.minAppVersion) {
                scheduleCheck()
                Observable.empty()
            } else {
                Observable.just(it)
            }
        }
    }

    private fun scheduleCheck() = handler.post { requestUpdate() }

    private fun requestUpdate() {
        currentActivityProvider.withActivity(1041) { activity ->
            val observer = InAppUpdaterFactory
                .createObserverWithListener(activity) { downloadState ->
                    when (downloadState) {
                        DownloadState.NotAvailable,
                        DownloadState.Failed,
                        DownloadState.Canceled -> {
                            // Each of these outcomes falls back to the dialog, which sends the
                            // user to the URL.
                            showUpdateDialog(activity)
                        }
                        DownloadState.Downloaded -> {
                            // ignore
                        }
                        DownloadState.Ok -> {
                            // ignore
                        }
                    }
                }
            if (observer == null) {
                showUpdateDialog(activity)
            } else {
                if (activity is LifecycleOwner) {
                    activity.lifecycle.addObserver(observer)
                } else {
                    showUpdateDialog(activity)
                }
            }
        }
    }

    private fun showUpdateDialog(activity: Activity) {
        if (activity is FragmentActivity) {
            AppUpdateRequiredDialog.newInstance(url).showIfNotShown(
                activity.supportFragmentManager,
                AppUpdateRequiredDialog.tag
            )
        } else {
            Logger.TagFactory.error("Unexpected activity that is not a FragmentActivity: $activity")
        }
    }

}
