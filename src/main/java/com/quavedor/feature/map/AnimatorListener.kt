/*
 * Restores the centre-camera button after a camera animation stops. A cancelled animation shows it
 * at once, while a finished one waits for the next camera change through a listener that removes
 * itself and then shows the button.
 */
package com.quavedor.feature.map

import android.animation.AnimatorListenerAdapter
import com.mapbox.maps.MapboxMap

class AnimatorListener(
    private val map: MapboxMap,
    private val fragment: MainMapFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: android.animation.Animator) {
        super.onAnimationCancel(animation)
        fragment.bindingOf().aboveVehiclePane.centerCameraFab.show()
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        super.onAnimationEnd(animation)
        // Show the button again once the camera moves after the animation
        map.addOnCameraChangeListener(object : com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener {

            override fun onCameraChanged(eventData: com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData) {
                // Removing the listener before showing the button makes it fire only once, so
                // later camera moves do not keep calling show.
                map.removeOnCameraChangeListener(this)
                    fragment.bindingOf().aboveVehiclePane.centerCameraFab.show()
            }
        })
    }
}
