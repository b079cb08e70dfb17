/*
 * Hand-written factory for the theme chooser component; each create call gives a new component
 * with its own repository.
 */
package themechooser

import android.content.Context

/**
 * Builds the ThemeChooserComponent the Application hands out (no generated component is in the
 * tree): one repository over the theme DataStore per component, the same one it injects.
 */
object ThemeChooserComponentBuilder : ThemeChooserComponent.Factory {
  override fun create(context: Context): ThemeChooserComponent = object : ThemeChooserComponent() {
    // Lazy, so the prefs are opened on first use, and getRepository and inject share this one
    // instance.
    private val themeRepository by lazy { ThemeChooserRepository(ThemeChooserPrefsProvider.createThemePrefs(context)) }

    override fun getRepository(): ThemeChooserRepository = themeRepository

    override fun inject(dialog: ThemeChooserDialogFragment) {
      dialog.themeChooserRepository = themeRepository
    }
  }
}
