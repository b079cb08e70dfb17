package app.api.errors

import app.extensions.readBodyString
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import ru.b_2
import ru.h_2
import ru.l_2
import ru.q_2
import ru.x_2
import java.lang.annotation.Annotation
import java.lang.reflect.Type

class ErrorMappingCallAdapterFactory(
    private val callAdapterFactory: xz.h_2,
    private val gson: Gson,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returns null when the wrapped factory cannot handle the type, so Retrofit moves on to
        // the next factory.
        return callAdapterFactory.get(returnType, annotations, retrofit)?.run { ErrorMappingCallAdapter(this, gson) }
    }

    private class ErrorMappingCallAdapter<R>(
        private val wrappedAdapter: CallAdapter<R, *>,
        private val gson: Gson,
    ) : CallAdapter<R, Any> {

        override fun responseType() = wrappedAdapter.responseType()

        /**
         * Only the listed reactive types get error mapping; any other adapted result is replaced
         * by null, not passed through.
         */
        override fun adapt(call: wz.a_2<R>) = wrappedAdapter.adapt(call).run {
            when (this) {
                is h_2<*> -> handleFlowable(this)
                is q_2<*> -> handleCompletable(this)
                is x_2<*> -> handleObservable(this)
                is l_2<*> -> handleMaybe(this)
                is b_2 -> handleSingle(this)
                else -> null
            }
        }

        private fun handleSingle(completable: b_2) = completable
            .C { error -> b_2.t(error.toApiException()) }

        private fun handleFlowable(flowable: h_2<*>) = flowable
            .a0 { error -> h_2.A(error.toApiException()) }

        private fun handleMaybe(single: l_2<*>) = single
            .E { error -> l_2.l(error.toApiException()) }

        private fun handleCompletable(observable: q_2<*>) = observable
            .E0 { error -> q_2.W(error.toApiException()) }

        private fun handleObservable(observable: x_2<*>) = observable
            .D { error -> x_2.n(error.toApiException()) }

        // Client errors (4xx) with a parseable error body become ApiException; anything else passes through.
        private fun Throwable.toApiException(): Throwable {
            // Non-HTTP failures such as network errors are returned unchanged.
            if (this !is HttpException) return this

            return try {
                // Only 4xx responses are parsed; for 5xx the original HttpException is kept even
                // if a body exists.
                val bodyContent = response()
                    ?.takeIf { it.isClientError() }
                    ?.errorBody()
                    ?.readBodyString()

                // A null parse result, for example from an empty body, leaves the original
                // exception in place.
                bodyContent?.let { gson.fromJson<ApiError>(it, ErrorResponseType().type) }?.let { ApiException(it, this) }
                    ?: this
            } catch (e: Exception) {
                // A body that fails to parse is logged and must not replace the HTTP error, so the
                // original is returned.
                j00.a_2.a.e(e, "Unknown api error type")
                this
            }
        }

        /**
         * Both ends are inclusive: 400 and 499 count as client errors.
         */
        private fun Response<*>.isClientError(): Boolean = code() in 400..499

        private class ErrorResponseType : TypeToken<ApiError>()
    }
}
