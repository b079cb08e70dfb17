package com.quavedor.feature.map.rental.views.vehicleselected

import o5.b_2
import o5.l_2

/**
 * Builds the pane transition with 200 and 0 as its timing values. The listener sets the details
 * layout transition to null on two of its callbacks and restores it on the other three.
 */
internal class PaneTransitionFactory(private val pane: VehiclePane) : Function0<b_2> {
    override fun invoke(): b_2 {
        val transitionSet = b_2()
        transitionSet.h0(200L)
        transitionSet.m0(0L)
        transitionSet.a(object : l_2.f_2 {
            override fun a(transition: l_2) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(pane.vehicleDetailsLayoutTransition)
            }

            override fun b(transition: l_2) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(null)
            }

            override fun c(transition: l_2) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(pane.vehicleDetailsLayoutTransition)
            }

            override fun d(transition: l_2) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(null)
            }

            override fun e(transition: l_2) {
                pane.binding.vehicleDetailsContent.setLayoutTransition(pane.vehicleDetailsLayoutTransition)
            }
        })
        return transitionSet
    }
}
