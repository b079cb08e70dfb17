/*
 * Shows the rental dialog for each rental id that the observable emits, on the main thread, for as
 * long as the lifecycle owner lives. The subscription starts in onCreate and is disposed in
 * onDestroy, so this class must be added as an observer to a lifecycle to do anything.
 */
package com.quavedor.altelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dialog.showIfNotShown
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class AlteLioRequestLauncher(
    private val finishedRentalIdObservable: Observable<String>,
    private val fragmentManager: FragmentManager
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        disposables += finishedRentalIdObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rentalId ->
                AlteLioDialogFragment.newInstance(rentalId)
                    .showIfNotShown(fragmentManager, TAG)
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Once disposed, the composite disposes anything added later, so a second onCreate on this
        // instance would not show dialogs.
        disposables.dispose()
    }

    companion object {
        private const val TAG = "tag:parking_photo_dialog"
    }
}
