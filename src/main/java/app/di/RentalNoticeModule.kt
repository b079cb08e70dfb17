package app.di

import dagger.Module
import dagger.Provides

@Module
object RentalNoticeModule {
  /** The module as the generated factories reach it. */
  @JvmField
  val instance = this

  @Provides
  fun provideRentalNoticeFacade(rentalNoticeFacadeImpl: RentalNoticeFacadeImpl): RentalNoticeFacade = rentalNoticeFacadeImpl
}
