/*
 * Bridges a Retrofit callback to an RxJava SingleEmitter, turning a response body into success and
 * a missing body or request failure into an error.
 */
package directions

import retrofit2.Call
import retrofit2.Callback
import com.mapbox.api.directions.v5.models.DirectionsResponse
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Response
import io.reactivex.SingleEmitter
import java.io.IOException

internal class RouteResponseCallback(
    private val emitter: SingleEmitter<DirectionsResponse>
) : Callback<DirectionsResponse> {

    override fun onResponse(
        call: Call<DirectionsResponse>,
        response: Response<DirectionsResponse>
    ) {
        // Results of a canceled call, such as one canceled by a disposed subscriber, are dropped.
        if (call.isCanceled) return

        try {
            val body = response.body()

            // Retrofit leaves the body null for non-2xx responses, so HTTP errors also surface as
            // this error.
            if (body == null) {
                emitter.onError(IOException("No routes found"))
            } else {
                emitter.onSuccess(body)
            }
        } catch (err: Throwable) {
            RxJavaPlugins.onError(err)
        }
    }

    override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
        if (call.isCanceled) return

        try {
            emitter.onError(throwable)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            // Fatal errors were rethrown above; otherwise both the failure and the emit error are
            // reported together.
            RxJavaPlugins.onError(CompositeException(throwable, e))
        }
    }
}
