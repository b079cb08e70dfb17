/*
 * Wraps Retrofit's RxJava2 call adapters so that failed calls surface API errors as ApiException.
 * The factory asks the RxJava2 factory for an adapter and, when it gets one, decorates it. The
 * decorator lets the wrapped adapter build the reactive object, then attaches an error handler
 * suited to that object's type. Each handler replaces the emitted error with the result of
 * toApiException, which uses the shared Gson to parse a 4xx error body into ApiError.
 */
package app.api.errors

import app.extensions.readBodyString
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import timber.log.Timber
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Call

class ErrorMappingCallAdapterFactory(
    private val callAdapterFactory: RxJava2CallAdapterFactory,
    private val gson: Gson,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A null result means the RxJava2 factory cannot handle this return type, so Retrofit
        // moves on to its other factories.
        return callAdapterFactory.get(returnType, annotations, retrofit)?.run { ErrorMappingCallAdapter(this, gson) }
    }

    private class ErrorMappingCallAdapter<R>(
        private val wrappedAdapter: CallAdapter<R, *>,
        private val gson: Gson,
    ) : CallAdapter<R, Any> {

        /**
         * Delegates so that Retrofit converts the success body exactly as the wrapped adapter
         * expects.
         */
        override fun responseType() = wrappedAdapter.responseType()

        override fun adapt(call: Call<R>) = wrappedAdapter.adapt(call).run {
            // Dispatch is by the runtime type of the adapted object, and each branch calls the
            // handler whose parameter type matches it. Any other type yields null.
            when (this) {
                is Flowable<*> -> handleFlowable(this)
                is Observable<*> -> handleCompletable(this)
                is Single<*> -> handleObservable(this)
                is Maybe<*> -> handleMaybe(this)
                is Completable -> handleSingle(this)
                else -> null
            }
        }

        private fun handleSingle(completable: Completable) = completable
            .onErrorResumeNext { error -> Completable.error(error.toApiException()) }

        /**
         * The unchecked cast to Any lets onErrorResumeNext return a typed error stream and leaves
         * the emitted items unchanged.
         */
        private fun handleFlowable(flowable: Flowable<*>) = (flowable as Flowable<Any>)
            .onErrorResumeNext { error: Throwable -> Flowable.error<Any>(error.toApiException()) }

        private fun handleMaybe(single: Maybe<*>) = (single as Maybe<Any>)
            .onErrorResumeNext { error: Throwable -> Maybe.error<Any>(error.toApiException()) }

        private fun handleCompletable(observable: Observable<*>) = (observable as Observable<Any>)
            .onErrorResumeNext { error: Throwable -> Observable.error<Any>(error.toApiException()) }

        private fun handleObservable(observable: Single<*>) = observable
            .onErrorResumeNext { error -> Single.error(error.toApiException()) }

        // Client errors (4xx) with a parseable error body become ApiException; anything else passes through.
        private fun Throwable.toApiException(): Throwable {
            // Failures that are not HTTP responses, such as I/O errors, are returned unchanged.
            if (this !is HttpException) return this

            return try {
                // This is null when the status is outside 400–499 or there is no error body. For
                // example, a 503 skips parsing and keeps the original exception.
                val bodyContent = response()
                    ?.takeIf { it.isClientError() }
                    ?.errorBody()
                    ?.readBodyString()

                // A null parse result also falls back to the original HttpException.
                bodyContent?.let { gson.fromJson<ApiError>(it, ErrorResponseType().type) }?.let { ApiException(it, this) }
                    ?: this
            } catch (e: Exception) {
                // Malformed JSON or a failed body read is logged and the original exception is
                // kept, so the stream still ends in an error.
                Timber.Forest.e(e, "Unknown api error type")
                this
            }
        }

        private fun Response<*>.isClientError(): Boolean = code() in 400..499

        /**
         * The anonymous subclass captures ApiError's full type for Gson.
         */
        private class ErrorResponseType : TypeToken<ApiError>()
    }
}
