/*
 * Reaches AppComponent via applicationContext, which must implement AppComponentBaseProvider or
 * the cast throws.
 */
package app.di

import android.content.Context

val Context.appComponent: AppComponent
  get() = (applicationContext as AppComponentBaseProvider).component
