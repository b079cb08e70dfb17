/*
 * Exposes the locale code, read from string resources on every access.
 */
package app.di

import android.content.Context

class AppLanguageApiCodeProvider(private val context: Context) {
  val locale get() = context.localeCode
}
