/*
 * Builds the throwables that LockedVehicleSharedViewLogic throws when its location check fails,
 * each wrapping a UiError the UI layer can show as a dialog; every call creates a new instance.
 */
package app.di.reportdata

import app.di.StringResources
import app.location2.LocationPermissionDeniedDialog
import app.ui.UiConvertibleThrowable
import com.quavedor.common.error.UiError

class UserLocationErrors {

    /**
     * Permission denial shows a custom dialog, while the other two errors use a simple title and
     * message from string resources.
     */
    fun permissionDeniedError() : UiConvertibleThrowable =
        UiConvertibleThrowable(uiError = UiError.CustomDialog { LocationPermissionDeniedDialog() })

    fun locationUnavailableError() : UiConvertibleThrowable =
        UiConvertibleThrowable(uiError = UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__location_error__unavailable__title,
            displayMessageRes =StringResources.alert__location_error__unavailable__message)
        )

    fun tooFarAwayError(): UiConvertibleThrowable =
        UiConvertibleThrowable(uiError = UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__location_error__too_far_away__title,
            displayMessageRes = StringResources.alert__location_error__too_far_away__message)
        )
}
