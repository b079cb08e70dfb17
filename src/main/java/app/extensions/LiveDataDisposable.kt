/*
 * Ties a LiveData observer to an Rx disposable, so that disposing removes the observer on the main
 * thread.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.android.MainThreadDisposable

internal class LiveDataDisposable<T : Any>(
        private val data: LiveData<T>,
        private val observer: Observer<T>,
) : MainThreadDisposable() {
        override fun onDispose() {
        data.removeObserver(observer)
    }
}
