/*
 * Maps a directions response to a Maybe of its first route, or an empty Maybe when the route list
 * is empty.
 */
package directions

import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal object FirstRouteMapper : (DirectionsResponse) -> MaybeSource<out DirectionsRoute> {

    override fun invoke(it: DirectionsResponse): MaybeSource<out DirectionsRoute> =
        it.routes().firstOrNull()?.let { route -> Maybe.just(route) } ?: Maybe.empty()

}
