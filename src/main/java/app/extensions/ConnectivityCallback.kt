/*
 * Forwards network availability into a Flowable emitter, pushing true when a network becomes
 * available and false when one is lost, and logs each change.
 */
package app.extensions

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.FlowableEmitter
import logging.Logger
import logging.log

internal class ConnectivityCallback(
    private val emitter: FlowableEmitter<Boolean>
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        emitter.onNext(true)
        Logger.log("Connectivity state changed: onAvailable")
    }

    override fun onLost(network: Network) {
        emitter.onNext(false)
        Logger.log("Connectivity state changed: onLost")
    }
}
