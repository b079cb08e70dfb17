/*
 * Hands the MotorcyclePlate Factory companion to AbstractInitProvider by returning it from
 * createRegistry.
 */
package com.quavedor.licenseplate.ch.motorcycle

import com.quavedor.licenseplate.AbstractInitProvider

class InitProvider: AbstractInitProvider() {

    private val factory = MotorcyclePlate.Factory

    override fun createRegistry(): MotorcyclePlate.Factory = factory
}
