/*
 * Builds the transaction status API from a supplied Retrofit instance.
 */
package app.network

import retrofit2.Retrofit

object TransactionStatusApiFactory {

    fun createTransactionStatusApi(retrofit: Retrofit): TransactionStatusApi =
        retrofit.create(TransactionStatusApi::class.java)
}
