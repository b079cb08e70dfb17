/*
 * Gets the LocationComponent from the application context, which must implement
 * LocationComponentProvider.
 */
package app.location2

import android.content.Context

val Context.locationComponent: LocationComponent
    get() = (applicationContext as LocationComponentProvider).locationComponent
