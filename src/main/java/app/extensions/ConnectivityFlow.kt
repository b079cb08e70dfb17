/*
 * Exposes network connectivity as a Flowable of booleans. A callback is registered with the system
 * for a default network request and feeds the emitter until the subscription is cancelled.
 */
package app.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ConnectivityFlow(val context: Context) {

    /**
     * replay(1).refCount() shares one registration among all subscribers, hands late subscribers
     * the latest state and disposes upstream when the last one leaves.
     */
    fun connectivityState(): Flowable<Boolean> = createFlowable<Boolean>(BackpressureStrategy.LATEST) { emitter ->
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivityCallback = ConnectivityCallback(emitter)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            connectivityCallback
        )
        // Without this the callback would stay registered after every subscriber has gone.
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(connectivityCallback) }
    }.replay(1).refCount()
}
