/*
 * Builds the Retrofit implementation of PaymentMethodIntentApi from a supplied Retrofit instance.
 */
package cardsetup

import retrofit2.Retrofit

object PaymentApiModule {

    fun provideIntentApi(retrofit: Retrofit): PaymentMethodIntentApi =
        retrofit.create(PaymentMethodIntentApi::class.java)
}
