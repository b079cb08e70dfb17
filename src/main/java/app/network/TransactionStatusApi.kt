/*
 * Retrofit declaration for fetching the current state of one transaction by its id.
 */
package app.network

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

interface TransactionStatusApi {

    @GET("v1/transactions/{id}")
    fun getTransaction(@Path("id") transactionId: String): Single<TransactionResult>
}
