package app.di

import android.content.Context

/**
 * Returns a stream of tracking state for the given system.
 */
interface RentalNoticeFacade {
  fun fetchRentalNotice(context: Context, system: String): ru.l_2<TrackingState>
}
