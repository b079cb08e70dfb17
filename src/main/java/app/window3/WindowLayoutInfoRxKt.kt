/*
 * Exposes WindowInfoTracker's window layout flows as RxJava 3 Observables, one for an Activity and
 * one for any Context. Each subscription starts a fresh collection of the underlying flow.
 */
package app.window3

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.rx3.asObservable
import io.reactivex.rxjava3.core.Observable
import androidx.window.layout.WindowInfoTracker

fun WindowInfoTracker.observeLayoutForActivity(activity: Activity): Observable<WindowLayoutInfo>
    = windowLayoutInfo(activity).asObservable()

fun WindowInfoTracker.observeLayoutForContext(context: Context): Observable<WindowLayoutInfo>
    = windowLayoutInfo(context).asObservable()
