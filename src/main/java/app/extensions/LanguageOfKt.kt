package app.extensions

import android.content.Context
import app.di.localeCode

/**
 * The language code the backend's translated names are keyed by (the app's current locale), as
 * AppLanguageApiCodeProvider reads it.
 */
fun Context.languageOf(): String = localeCode
