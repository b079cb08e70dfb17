/*
 * Turns a caller-supplied Retrofit instance into typed HTTP service clients, one provider method
 * per API interface. It also assembles a RentalRepository from a newly created RentalApi plus the
 * error parsers and header provider it is given. The factory keeps no state: base URL, converters
 * and client settings all come from whichever Retrofit is passed, so the methods can be called in
 * any order.
 */
package app.di.network

import account.profile.EmailConfirmationApi
import account.profile.EmailUpdateApi
import account.profile.ProfileApi
import app.password.PasswordApi
import app.provide.core.DamageReportApi
import app.di.providers.PasswordResetApi
import app.payment.viewmodel.FleetsApi
import app.incentives.api.IncentivesApi
import app.rental.CheckoutErrorParser
import app.rental.ApiErrorMapper
import app.rental.HubErrorMapper
import app.rental.RentalApi
import app.rental.RentalErrorMapper
import app.rental.RentalRepository
import app.rental.ReserveErrorParser
import app.vehicles.VehiclesApi
import app.wiring.EventTracker
import com.quavedor.data.deleteaccount.DeleteAccountApi
import history.HistoryApi
import login.LoginApi
import pushtoken.PushTokenApi
import app.api2.IncidentApi
import retrofit2.Retrofit

/**
 * Holds no fields, so one instance can serve any number of callers and every result depends only
 * on the arguments.
 */
class ApiServiceFactory {
    /**
     * Retrofit builds a new proxy on each call, so calling any of these providers twice yields two
     * distinct objects with the same configuration.
     */
    fun provideFleetsApi(retrofit: Retrofit): FleetsApi =
        retrofit.create(FleetsApi::class.java)

    fun provideIncentivesApi(retrofit: Retrofit): IncentivesApi =
        retrofit.create(IncentivesApi::class.java)

    fun providePasswordResetApi(retrofit: Retrofit): PasswordResetApi =
        retrofit.create(PasswordResetApi::class.java)

    fun providePasswordApi(retrofit: Retrofit): PasswordApi =
        retrofit.create(PasswordApi::class.java)

    fun provideEmailConfirmationApi(retrofit: Retrofit): EmailConfirmationApi =
        retrofit.create(EmailConfirmationApi::class.java)

    fun provideEmailUpdateApi(retrofit: Retrofit): EmailUpdateApi =
        retrofit.create(EmailUpdateApi::class.java)

    fun provideProfileApi(retrofit: Retrofit): ProfileApi =
        retrofit.create(ProfileApi::class.java)

    fun provideDamageReportApi(retrofit: Retrofit): DamageReportApi =
        retrofit.create(DamageReportApi::class.java)

    fun provideLoginApi(retrofit: Retrofit): LoginApi =
        retrofit.create(LoginApi::class.java)

    fun provideIncidentApi(retrofit: Retrofit): IncidentApi =
        retrofit.create(IncidentApi::class.java)

    fun provideVehiclesApi(retrofit: Retrofit): VehiclesApi =
        retrofit.create(VehiclesApi::class.java)

    fun providePushTokenApi(retrofit: Retrofit): PushTokenApi =
        retrofit.create(PushTokenApi::class.java)

    fun provideHistoryApi(retrofit: Retrofit): HistoryApi =
        retrofit.create(HistoryApi::class.java)

    /**
     * Like the providers above, creating the proxy performs no network I/O; requests are issued
     * only when its methods are invoked.
     */
    fun provideDeleteAccountApi(retrofit: Retrofit): DeleteAccountApi =
        retrofit.create(DeleteAccountApi::class.java)

    // Builds the rental repository around the rental API and its error parsers
    fun createRentalRepository(
        retrofit: Retrofit,
        reserveErrorParser: ReserveErrorParser,
        checkInErrorParser: RentalErrorMapper,
        pauseRentalErrorParser: CheckoutErrorParser,
        resumeRentalErrorParser: ApiErrorMapper,
        checkoutErrorParser: HubErrorMapper,
        geoLocationHeaderValueProvider: EventTracker
    ): RentalRepository {
        // The RentalApi proxy is handed straight to the repository, so this factory exposes the
        // rental endpoints only through the returned RentalRepository.
        val rentalApi = retrofit.create(RentalApi::class.java)
        // Every argument is forwarded by name, unchanged, so the parsers and the EventTracker
        // passed in are the exact instances the repository receives.
        return RentalRepository(
            rentalApi = rentalApi,
            reserveErrorParser = reserveErrorParser,
            checkInErrorParser = checkInErrorParser,
            pauseRentalErrorParser = pauseRentalErrorParser,
            resumeRentalErrorParser = resumeRentalErrorParser,
            checkoutErrorParser = checkoutErrorParser,
            geoLocationHeaderValueProvider = geoLocationHeaderValueProvider
        )
    }
}
