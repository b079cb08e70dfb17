/*
 * Wraps a LocationRepository as a LocationSettings callback that forwards into it.
 */
package app.location2

object LocationCallbackFactory {

  fun createCallback(geolocationRepository: LocationRepository): LocationSettings {
    return geolocationRepository.asLocationCallback()
  }
}
