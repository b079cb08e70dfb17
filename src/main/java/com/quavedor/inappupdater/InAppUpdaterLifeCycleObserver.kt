package com.quavedor.inappupdater

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import j00.a_2
import ru.q_2
import vu.b_2

/**
 * Logs once per resume while an update is signalled, because no updater implementation is present.
 */
class InAppUpdaterLifeCycleObserver : DefaultLifecycleObserver {

    private lateinit var disposables: b_2
    private lateinit var updateAvailableSignal: q_2<Boolean>

    override fun onResume(owner: LifecycleOwner) {
        // Observed on the main thread; the subscription is added to the disposables
        vw.a_2.a(
            disposables,
            updateAvailableSignal
                .A0(uu.a_2.a())
                .X0 { updateAvailable ->
                    if (updateAvailable) logNoImplementationFound()
                }
        )
    }

    /**
     * Subscriptions made in onResume are disposed here, so a resume after a stop subscribes again.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.d()
    }

    private fun logNoImplementationFound() =
        a_2.a.a("No in app updater implementation found")
}
