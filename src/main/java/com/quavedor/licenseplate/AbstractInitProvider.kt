/*
 * Registers a subclass-supplied plate renderer factory with PlateRendererRegistry when
 * androidx.startup runs this initializer, which depends on no other initializer.
 */
package com.quavedor.licenseplate

import android.content.Context
import androidx.startup.Initializer
import licenseplate.PlateRendererRegistry
import licenseplate.PlateRendererFactory

abstract class AbstractInitProvider : Initializer<Unit> {
  override fun dependencies() = emptyList<Class<out Initializer<*>>>()
  override fun create(context: Context) = initialize(context)

  /**
   * Open for extra setup, but an override that skips super never registers the factory.
   */
  open fun initialize(context: Context) {
    val registry = PlateRendererRegistry
    registry.registerRenderer(createRegistry())
  }

  abstract fun createRegistry(): PlateRendererFactory
}
