/*
 * Shows an OK dialog with the general error title and the wrong-form-inputs message, passing it to
 * replace under one fixed tag string.
 */
package app.resources

import androidx.fragment.app.FragmentManager
import app.di.StringResources
import dialog.OkDialog
import dialog.replace

object FixInputsWarningPresenter {
    fun show(fragmentManager: FragmentManager) {
        OkDialog.createFromResources(
            title = StringResources.alert__general_error__title,
            message = StringResources.error__wrong_form_inputs,
        ).replace(fragmentManager, "FixInputsWarningTag")
    }
}
