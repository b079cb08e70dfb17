package register.ixsafen

import register.di.IxsafenApplicantApi
import retrofit2.Retrofit

internal interface IxsafenServiceModule {
    companion object Provider {
        /**
         * Retrofit generates the implementation from the annotations on IxsafenApplicantApi.
         */
        fun createService(retrofit: Retrofit): IxsafenApplicantApi {
            return retrofit.create(IxsafenApplicantApi::class.java)
        }
    }
}
