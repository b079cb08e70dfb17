/*
 * Builds a one-button OK dialog whose message is the welcome step's error text; WelcomeFragment
 * shows it when Next is pressed without the terms accepted.
 */
package register.welcome

import ui.DialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.di.StringResources

internal class GenericErrorDialog : AppCompatDialogFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return DialogBuilder(requireContext())
			.positiveButton(StringResources.global__button__ok, null)
			.message(getString(StringResources.welcome_step__error_next__title))
			.create()
	}

	internal companion object {

		/**
		 * WelcomeFragment uses this fully qualified name as the dialog's fragment tag.
		 */
		private val CLASS_NAME = GenericErrorDialog::class.java.name

		fun getClassName() = CLASS_NAME

		fun create() = GenericErrorDialog()
	}
}
