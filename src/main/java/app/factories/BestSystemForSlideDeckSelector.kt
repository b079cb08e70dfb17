package app.factories

import app.activity.ActivityController
import app.di.booking.RentalSystemRepository
import javax.inject.Inject

class BestSystemForSlideDeckSelector @Inject constructor(
    private val activityController: ActivityController,
    private val systemsController: RentalSystemRepository,
) {
    /**
     * Fallback order: the current activity value, then the closest system, then the selected
     * system, then the only system. Returns null when none of these yields an id.
     */
    fun selectBestSystem(): String? =
        activityController.getCurrentActivity().vehicleId()
            ?: systemsController.observeClosestSystem().blockingFirst().getOrNull()?.systemId
            ?: systemsController.observeSelectedSystem().blockingFirst().getOrNull()?.systemId
            ?: systemsController.observeSystemsOptional().blockingFirst().getOrNull()?.let {
                // Only a list with exactly one system counts here. An empty list or several
                // systems both give null.
                it.singleOrNull()?.systemId
            }
}
