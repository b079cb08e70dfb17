/*
 * Reads the locale code from the _locale string resource.
 */
package app.di

import android.content.Context

val Context.localeCode: String
  get() = getString(R.string._locale)
