/*
 * Exposes at most one settings error whose PendingIntent can resolve it.
 */
package app.location2

import io.reactivex.Maybe

interface LocationSettingsErrorProvider {

    val resolutions: Maybe<ResolvableException>
}
