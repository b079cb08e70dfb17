/*
 * Turns location failures into UiConvertibleThrowable values that pair a cause with the UiError to
 * show. A missing permission becomes a custom dialog, and inadequate settings carry the
 * exception's resolution PendingIntent. asLocationCallback adapts a LocationRepository to
 * LocationSettings by forwarding locations to postLocation and availability to setAvailability.
 */
package app.location2

import android.location.Location
import app.ui.UiConvertibleThrowable
import com.quavedor.common.error.UiError

internal fun permissionDeniedResult(@Suppress("UNUSED_PARAMETER") result: LocationResult.PermissionNotGranted): UiConvertibleThrowable {
    return UiConvertibleThrowable(
        cause = IllegalStateException("Location permission was not granted"),
        uiError = UiError.CustomDialog(dialogFactory = ::LocationPermissionDeniedDialog)
    )
}

internal fun settingsErrorResult(result: LocationResult.SettingsInadequate): UiConvertibleThrowable {
    return UiConvertibleThrowable(
        cause = result.resolvableException,
        uiError = UiError.LocationSettingsInadequate(result.resolvableException.resolution)
    )
}

fun LocationRepository.asLocationCallback(): LocationSettings =
    object : LocationSettings {

        override fun onLocation(location: Location?) {
            postLocation(location)
        }

        override fun onAvailabilityChanged(available: Boolean) {
            setAvailability(available)
        }
    }
