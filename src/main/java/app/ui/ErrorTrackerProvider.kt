/*
 * Exposes one process-wide tracker provider. It is built on the first call to getTrackerInstance
 * from the factory that ErrorComponentFactory returns, and later calls get that same instance.
 */
package app.ui

import com.quavedor.common.error.ErrorTracker

interface ErrorTrackerProvider {

    fun getTracker(): ErrorTracker

    interface ErrorTrackerFactory {
        fun create(): ErrorTrackerProvider
    }

    companion object {
        // Lazy ensures this is only executed once
        private val trackerLazy = lazy { createFactory().create() }

        private fun createFactory(): ErrorTrackerFactory {
            return ErrorComponentFactory.createFactory()
        }

        fun getTrackerInstance(): ErrorTrackerProvider {
            return trackerLazy.value
        }
    }
}
