/*
 * Builds the new-system alert dialog from two string resources formatted with the system name.
 * hasSystemAlertText lets a blank title or message resource turn the dialog off.
 */
package app.rental.di

import android.content.Context
import app.di.R
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent

class ReserveButtonDialogContentProvider(
    private val context: Context
) {
    /**
     * Reads the resources unformatted, and both must be non-blank for the check to pass.
     */
    fun hasSystemAlertText() =
        !context.getString(R.string.alert__new_system_alert_optional__title).isBlank() &&
                !context.getString(R.string.alert__new_system_alert_optional__message).isBlank()

    fun createDialogContent(systemName: String) = DialogContent(
        title = context.getString(
            R.string.alert__new_system_alert_optional__title,
            systemName
        ),
        message = context.getString(
            R.string.alert__new_system_alert_optional__message,
            systemName
        )
    )
}
