/*
 * Lets a filter transform or drop the stream of configuration JSON paired with its MinAppVersion
 * before full parsing.
 */
package app.configuration

import com.quavedor.data.configuration.model.MinAppVersion
import com.google.gson.JsonObject
import io.reactivex.Observable

interface ConfigFilter {

    fun filterMinAppVersion(
        configObservable: Observable<Pair<JsonObject, MinAppVersion>>
    ): Observable<Pair<JsonObject, MinAppVersion>>
}
