/*
 * Offers two entry points for building an in-app update lifecycle observer for an activity. create
 * keeps updates disabled, passes the caller's canUpdate stream and sets no listener.
 * createObserverWithListener enables updates, supplies a stream that emits true once, and forwards
 * the download-state listener. Both go through buildObserver, which asks createUpdateManager for a
 * manager from the activity's application context and then returns null, so every caller receives
 * null.
 */
package inappupdate

import android.app.Activity
import android.content.Context
import app.update.InAppUpdateHelper
import com.quavedor.inappupdater.InAppUpdaterLifeCycleObserver
import payment.download.DownloadState
import payment.download.InAppUpdaterManager
import io.reactivex.Observable

internal object InAppUpdaterFactory {

    // The updater type is queried, but no manager is created for any type.
    private fun createUpdateManager(context: Context, isEnabled: Boolean): InAppUpdaterManager? {
        InAppUpdateHelper.getInAppUpdaterType()
        return null
    }

    /**
     * Takes every option that the two public entry points differ on, but its result does not
     * depend on any of them.
     */
    private fun buildObserver(
        activity: Activity,
        isEnabled: Boolean,
        canUpdate: Observable<Boolean>,
        stateListener: Function1<DownloadState, Unit>?,
    ): InAppUpdaterLifeCycleObserver? {
        createUpdateManager(activity.applicationContext, isEnabled)
        return null
    }

    fun create(activity: Activity, canUpdate: Observable<Boolean>): InAppUpdaterLifeCycleObserver? {
        return buildObserver(
            activity = activity,
            isEnabled = false,
            canUpdate = canUpdate,
            stateListener = null
        )
    }

    fun createObserverWithListener(
        activity: Activity,
        stateListener: Function1<DownloadState, Unit>
    ): InAppUpdaterLifeCycleObserver? {
        return buildObserver(
            activity = activity,
            isEnabled = true,
            canUpdate = Observable.just(true),
            stateListener = stateListener
        )
    }
}
