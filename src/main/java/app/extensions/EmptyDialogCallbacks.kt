/*
 * No-op listener for the country code picker's dialog events, each callback returning Unit, for
 * use where a listener is required.
 */
package app.extensions

import android.app.Dialog
import android.content.DialogInterface
import com.hbb20.CountryCodePicker

internal class EmptyDialogCallbacks : CountryCodePicker.DialogEventsListener {
    override fun onCcpDialogCancel(dialogInterface: DialogInterface) = Unit

    override fun onCcpDialogDismiss(dialogInterface: DialogInterface) = Unit

    override fun onCcpDialogOpen(dialog: Dialog?) = Unit
}
