/*
 * Reaches CoreComponent through applicationContext; an application not implementing
 * CoreComponentProvider makes the cast throw.
 */
package app.di

import android.content.Context

val Context.coreComponent: CoreComponent
  get() = (applicationContext as CoreComponentProvider).coreComponent
