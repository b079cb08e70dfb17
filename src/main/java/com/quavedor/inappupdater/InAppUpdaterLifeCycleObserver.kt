/*
 * Lifecycle observer that subscribes to an update-available signal on each resume and logs a debug
 * message on the main thread when the signal emits true.
 */
package com.quavedor.inappupdater

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class InAppUpdaterLifeCycleObserver : DefaultLifecycleObserver {

    private var disposables: CompositeDisposable = CompositeDisposable()
    private var updateAvailableSignal: Observable<Boolean> = Observable.empty()

    override fun onResume(owner: LifecycleOwner) {
        // Observed on the main thread; the subscription is added to the disposables
        disposables.plusAssign(
            updateAvailableSignal
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { updateAvailable ->
                    if (updateAvailable) logNoImplementationFound()
                }
        )
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so the next
     * onResume can add a new subscription; dispose() would dispose later additions at once.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun logNoImplementationFound() =
        Timber.d("No in app updater implementation found")
}
