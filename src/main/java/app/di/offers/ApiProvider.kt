/*
 * Supplies Retrofit clients for the offer feature: each provider turns the shared Retrofit
 * instance into an implementation of one API interface, and the module is installed in the
 * ViewModel component, so view models get these clients injected.
 */
package app.di.offers

import app.offers.ContractsApi
import com.quavedor.wallet.invoice.failed.InvoiceChargeApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import offer.coupon.di.CouponApi
import retrofit2.Retrofit

@Module
@InstallIn(ViewModelComponent::class)
object ApiProvider {

    /**
     * Dagger binds by return type, not by method name, so this provides ContractsApi.
     */
    @Provides
    fun provideSystemsService(retrofit: Retrofit): ContractsApi =
        retrofit.create(ContractsApi::class.java)

    @Provides
    fun provideFinanceService(retrofit: Retrofit): CouponApi =
        retrofit.create(CouponApi::class.java)

    @Provides
    fun provideOffersApi(retrofit: Retrofit): OfferApi =
        retrofit.create(OfferApi::class.java)

    @Provides
    fun provideInvoiceFailedApi(retrofit: Retrofit): InvoiceChargeApi =
        retrofit.create(InvoiceChargeApi::class.java)
}
