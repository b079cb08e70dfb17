/*
 * Reports the selected system's id from the controller's current activity. It returns a hub
 * activity's inSystem systemId, and null for any other state or when inSystem is null.
 */
package com.quavedor.feature.map.rental.views.reservation.directcheckin

import app.activity.ActivityController
import app.activity.ActivityState

class CurrentSelectionSystemProvider(private val activityController: ActivityController) {
    fun getSelectedSystemName(): String? {
        return when (val activity = activityController.getCurrentActivity()) {
            is ActivityState.HubActivity -> activity.inSystem?.systemId
            else -> null
        }
    }
}
