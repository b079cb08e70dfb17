package app.resources.card

import retrofit2.Retrofit

object BenefitCardApiProvider {
    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    /**
     * Each call creates a new service proxy from the given Retrofit instance.
     */
    fun createBenefitCardApi(retrofit: Retrofit): BenefitCardService =
        retrofit.create(BenefitCardService::class.java)
}
