/*
 * Gives access to the theme component through the application context.
 */
package themechooser

interface ThemeChooserComponentProvider {

  fun getThemeChooserComponent(): ThemeChooserComponent
}
