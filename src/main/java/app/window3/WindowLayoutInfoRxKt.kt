package app.window3

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowLayoutInfo
import hy.toObservable
import io.reactivex.rxjava3.core.Observable
import androidx.window.layout.WindowInfoTracker

/**
 * Exposes the tracker's layout info streams as RxJava Observables, for an activity here and for a
 * context below.
 */
fun WindowInfoTracker.observeLayoutForActivity(activity: Activity): Observable<WindowLayoutInfo>
    = activityWindowLayoutInfo(activity).toObservable()

fun WindowInfoTracker.observeLayoutForContext(context: Context): Observable<WindowLayoutInfo>
    = contextWindowLayoutInfo(context).toObservable()
