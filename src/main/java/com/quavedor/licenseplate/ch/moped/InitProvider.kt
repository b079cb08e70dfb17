/*
 * Startup initializer that registers the Swiss moped plate factory in the renderer registry.
 */
package com.quavedor.licenseplate.ch.moped

import com.quavedor.licenseplate.AbstractInitProvider

class InitProvider : AbstractInitProvider() {
  private val factory = SwissMopedPlate

  override fun createRegistry() = factory
}
