/*
 * Hands the meters straight to the context's formatDistance and returns its text.
 */
package app.di.cache

import android.content.Context

/**
 * Formats a distance in meters in the user's chosen distance unit.
 */
object ValueFormatter {
    fun format(context: Context, meters: Int): String = context.formatDistance(meters)
}
