package app.di

import dagger.Module
import dagger.Provides

@Module
object RentalNoticeModule {
  @Provides
  fun provideRentalNoticeFacade(rentalNoticeFacadeImpl: RentalNoticeFacadeImpl): RentalNoticeFacade = rentalNoticeFacadeImpl
}
