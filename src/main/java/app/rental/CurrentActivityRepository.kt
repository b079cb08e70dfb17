/*
 * Reads and replaces the single current activity kept in a versioned JSON store.
 */
package app.rental

import app.api.RxVersionedJsonStore
import com.quavedor.data.rental.model.CurrentActivity

class CurrentActivityRepository(private val currentActivityJsonStore: RxVersionedJsonStore<CurrentActivity>) {

    fun updateActivity(currentActivity: CurrentActivity) = currentActivityJsonStore.update { currentActivity }

    /**
     * Blocks the caller until the store emits a value, and yields None if the stream completes
     * empty.
     */
    fun getCurrentActivity(): CurrentActivity =
        currentActivityJsonStore.observe().first(CurrentActivity.None).blockingGet()
}
