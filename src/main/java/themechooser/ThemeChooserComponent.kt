/*
 * Injection component that exposes the theme repository and fills the dialog's fields; Factory
 * builds one from a Context.
 */
package themechooser

import android.content.Context

abstract class ThemeChooserComponent {

  abstract fun getRepository(): ThemeChooserRepository

  abstract fun inject(dialog: ThemeChooserDialogFragment)

  interface Factory {

    fun create(context: Context): ThemeChooserComponent
  }

  companion object
}
