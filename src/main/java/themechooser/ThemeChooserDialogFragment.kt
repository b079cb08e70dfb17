/*
 * Single-choice dialog for the theme. It lists every ThemeChoice label and marks the stored option
 * as selected. A pick saves that option, applies the matching night mode to the whole app and
 * closes the dialog.
 */
package themechooser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import ui.R as UiR

class ThemeChooserDialogFragment : AppCompatDialogFragment() {

  @Inject
  lateinit var themeChooserRepository: ThemeChooserRepository

  override fun onAttach(context: Context) {
    // Injection runs first so the repository is set before onCreateDialog reads it.
    context.getThemeChooserComponent().inject(this)
    super.onAttach(context)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // getCurrentOption blocks on the DataStore read while the dialog is built.
    return MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.alert__theme_chooser__tittle)
      .setSingleChoiceItems(
        ThemeChoice.getOptionLabels(requireContext()).toTypedArray(),
        themeChooserRepository.getCurrentOption().ordinal
      ) { _, position ->
        val option = ThemeChoice.entries[position]
        themeChooserRepository.setOption(option)
        // The save blocks until it is written, so the stored value matches the mode applied here,
        // and setDefaultNightMode may recreate running activities.
        AppCompatDelegate.setDefaultNightMode(option.toThemeOption())
        dismiss()
      }
      .setNegativeButton(UiR.string.ui_alert_action__cancel, null)
      .create()
  }

  companion object {
    internal fun newInstance(): ThemeChooserDialogFragment = ThemeChooserDialogFragment()
  }
}
