/*
 * Adapts a LocationEngineFactory2 to the LocationEngineFactory interface. startUpdates passes its
 * three arguments straight to the wrapped create call and returns the GMSLocationEngine it builds,
 * which serves as the LocationObserver.
 */
package app.location2

import android.app.Activity
import android.location.Location
import app.injection.location.LocationEngineFactory2
import com.quavedor.location.gms.GMSLocationEngine

object LocationEngineAdapterFactory {

  fun create(engine: LocationEngineFactory2): LocationEngineFactory {
    return GmsEngineAdapter(engine)
  }

  private class GmsEngineAdapter(
    private val engine: LocationEngineFactory2
  ) : LocationEngineFactory {
    override fun startUpdates(
      activity: Activity,
      locationCallback: (Location) -> Unit,
      locationAvailabilityChange: (Boolean) -> Unit
    ): GMSLocationEngine {
      return engine.create(activity, locationCallback, locationAvailabilityChange)
    }
  }
}
