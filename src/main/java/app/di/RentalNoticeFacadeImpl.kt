package app.di

import android.content.Context

class RentalNoticeFacadeImpl : RentalNoticeFacade {
  override fun fetchRentalNotice(context: Context, system: String): ru.l_2<TrackingState> {
    // Always emits Disabled, whatever the context or system.
    return ru.l_2.u(TrackingState.Disabled)
  }
}
