package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import su.a_2

internal class LiveDataDisposable<T : Any>(
        private val data: LiveData<T>,
        private val observer: Observer<T>,
) : a_2() {
        override fun a() {
        // Runs when the bridged stream is disposed, ending the forever-observation.
        data.removeObserver(observer)
    }
}
