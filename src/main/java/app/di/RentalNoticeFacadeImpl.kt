/*
 * Ignores context and system and always emits TrackingState.Disabled at once.
 */
package app.di

import android.content.Context
import io.reactivex.Maybe

class RentalNoticeFacadeImpl : RentalNoticeFacade {
  override fun fetchRentalNotice(context: Context, system: String): Maybe<TrackingState> {
    return Maybe.just(TrackingState.Disabled)
  }
}
