/*
 * Casts the application context to the provider, which throws ClassCastException if the
 * application does not implement it.
 */
package themechooser

import android.content.Context

internal fun Context.getThemeChooserComponent(): ThemeChooserComponent {
  return (applicationContext as ThemeChooserComponentProvider).getThemeChooserComponent()
}
