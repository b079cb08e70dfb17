/*
 * Contract for getting a TrackingState for a given system string as a Maybe.
 */
package app.di

import android.content.Context
import io.reactivex.Maybe

interface RentalNoticeFacade {
  fun fetchRentalNotice(context: Context, system: String): Maybe<TrackingState>
}
