/*
 * Builds a 200 ms AutoTransition with no start delay, whose listener switches the LayoutTransition
 * on the pane's vehicleDetailsContent. The pane's vehicleDetailsLayoutTransition is attached on
 * start, cancel and resume, and it is detached (set to null) on end and pause. As a result, the
 * container animates its own child changes only while the scene transition runs. Each call returns
 * a new AutoTransition with its own listener.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import androidx.transition.AutoTransition
import androidx.transition.Transition

internal class PaneTransitionFactory(private val pane: VehiclePane) : Function0<AutoTransition> {
    override fun invoke(): AutoTransition {
        val transitionSet = AutoTransition()
        transitionSet.setDuration(200L)
        transitionSet.setStartDelay(0L)
        transitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(pane.vehicleDetailsLayoutTransition)
            }

            override fun onTransitionEnd(transition: Transition) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(null)
            }

            override fun onTransitionCancel(transition: Transition) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(pane.vehicleDetailsLayoutTransition)
            }

            override fun onTransitionPause(transition: Transition) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(null)
            }

            override fun onTransitionResume(transition: Transition) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(pane.vehicleDetailsLayoutTransition)
            }
        })
        return transitionSet
    }
}
