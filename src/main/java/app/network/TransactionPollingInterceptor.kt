/*
 * Turns responses that carry an Ef-Transaction header into the final result of that transaction by
 * polling its status. intercept lets the request proceed. When the response has a body, that
 * header and a path outside the transaction endpoint, resolveTransactionResult parses the body as
 * a TransactionResult and hands it to pollUntilComplete. pollUntilComplete recurses, fetching the
 * transaction by id through TransactionStatusApi and waiting getRetryDelay milliseconds per
 * attempt. It stops at COMPLETE, where it rebuilds the original response with the result's body
 * and code, or at FAILED, where it throws. Each wait blocks the thread running the OkHttp call.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.text.Regex
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class TransactionPollingInterceptor(
    private val gson: Gson,
    private val transactionStatusApi: dagger.Lazy<TransactionStatusApi>
) : Interceptor {

    companion object {

        /**
         * Requires word characters on both sides of /transactions/, so an encoded path like
         * /v1/transactions/abc matches, which is how status-endpoint responses are recognised.
         */
        private val transactionPathPattern = Regex(".*\\b/transactions/\\b.*")
    }

    class TransactionResultType : TypeToken<TransactionResult>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        /**
         * All three checks must hold; the path check makes a transaction-status response pass
         * through rather than be resolved again here.
         */
        return if (body != null && response.hasTransactionHeader() && !response.isTransactionUrl()) {
            response.resolveTransactionResult(body)
        } else {
            response
        }
    }

    private fun Response.hasTransactionHeader(): Boolean = this.header("Ef-Transaction") != null

    // Responses of the transaction status endpoint itself are passed through unchanged
    private fun Response.isTransactionUrl(): Boolean {
        val url = this.request.url.encodedPath
        return transactionPathPattern.matches(url)
    }

    private fun Response.resolveTransactionResult(body: ResponseBody): Response {
        // string() reads and closes the body, so the returned response needs a new body; the
        // content type is kept for that new body.
        val json = body.string()
        val transaction: TransactionResult = gson.fromJson(json, TransactionResultType().type)

        // Polling starts at attempt 1, so the first status result is held back 1000 ms.
        return pollUntilComplete(transaction, this, body.contentType(), 1)
    }

    @Throws(TransactionException::class)
    private fun pollUntilComplete(
        tx: TransactionResult,
        response: Response,
        contentType: MediaType?,
        attempt: Int
    ): Response {
        return when (tx.status) {
            TransactionStatus.COMPLETE -> {
                // A COMPLETE status without a result aborts the call instead of producing a
                // response.
                val tResult = tx.result
                    ?: throw TransactionException("Broken contract, empty result while status Complete")
                // Keeps the original request and headers but replaces the body and HTTP code with
                // the transaction's own; a null result body becomes an empty body.
                response.newBuilder()
                    .body((tResult.body ?: "").toResponseBody(contentType))
                    .code(tResult.status)
                    .build()
            }
            // Being an IOException, this makes the caller see a failed call rather than a
            // response.
            TransactionStatus.FAILED -> throw TransactionException("Transaction failed: ${tx.id}")

            // The status is fetched at once and delay only holds back the fetched result. Errors
            // are logged and then surface from blockingGet. Each new status recurses with attempt
            // + 1 and the same original response and content type, for as long as the status stays
            // WORKING or WAITING.
            TransactionStatus.WORKING, TransactionStatus.WAITING -> transactionStatusApi.get()
                .getTransaction(tx.id)
                .doOnError { timber.log.Timber.e(it, "Error occurred while transaction in process") }
                .delay(getRetryDelay(attempt), TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingGet()
                .let { tr ->
                    pollUntilComplete(tr, response, contentType, attempt + 1)
                }
        }
    }

    // First retry after one second, then 250 ms steps that start growing after the 30th attempt
    private fun getRetryDelay(attempt: Int): Long =
        if (attempt == 1) {
            1000L
        } else {
            // Examples: attempts 2 to 30 give 250 ms, attempt 31 gives 500 ms and attempt 40 gives
            // 2750 ms.
            max(attempt - 29, 1).toLong() * 250L
        }
}
