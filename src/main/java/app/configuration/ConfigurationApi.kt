/*
 * Retrofit endpoint that fetches the configuration JSON for a locale path segment as a single Rx
 * result.
 */
package app.configuration

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigurationApi {

    @GET("v2/configuration/{locale}")
    fun fetchConfiguration(@Path("locale") appLanguageCode: String): Single<JsonObject>

}
