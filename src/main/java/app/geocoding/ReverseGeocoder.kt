/*
 * Turns a map point into a short street label. A blocking geocoder lookup is wrapped in a Single
 * with a five-second timeout. Any failure, timeout or empty result is replaced by an Address
 * carrying only the coordinates, and the first address line is then cut down to street and
 * building number.
 */
package app.geocoding

import android.location.Address
import android.location.Geocoder
import com.mapbox.geojson.Point
import app.extensions.Optional
import app.extensions.toOptional
import io.reactivex.Single
import app.map.style.latitude
import app.map.style.longitude
import java.util.Locale
import java.util.concurrent.TimeUnit

class ReverseGeocoder(
    private val geocoder: Geocoder?
) {

    /**
     * A fallback address has no address line, so its label is null rather than the coordinates.
     */
    fun reverseGeocodeLabel(point: Point): Single<Optional<String>> =
        geocodeWithTimeout(point)
            .map { address -> buildAddressLabel(address).toOptional() }

    /**
     * Emits the first match for the point; a null geocoder gives a null list, which takes the same
     * error path as an empty one.
     */
    private fun geocodeWithTimeout(point: Point): Single<Address> =
        Single.create<Address> { emitter ->
            var addresses: List<Address>? = null
            try {
                addresses = geocoder?.getFromLocation(point.latitude, point.longitude, 1)
            } catch (e: Throwable) {
                // Signals the error and skips the empty-list check below.
                emitter.onError(e)
                return@create
            }
            if (!addresses.isNullOrEmpty()) {
                emitter.onSuccess(addresses.first())
            } else {
                emitter.onError(IllegalStateException("Address is empty"))
            }
        }
            .timeout(5, TimeUnit.SECONDS)
            .onErrorReturn { throwable ->
                // Fall back to an address that only carries the coordinates
                Address(Locale.getDefault()).apply {
                    latitude = point.latitude
                    longitude = point.longitude
                }
            }

    /**
     * Example: "Main St, 12b, Springfield" splits into Main St, 12b, Springfield, giving "Main St,
     * 12b"; if the second part is "Springfield" it fails the number pattern and only "Main St"
     * remains. A blank result becomes null.
     */
    private fun buildAddressLabel(address: Address): String? {
        val addressLine0 = address.getAddressLine(0)?.split(Regex("\\s*,\\s*"))
        val street = addressLine0?.firstOrNull()
        val buildingNumber = addressLine0?.getOrNull(1)?.takeIf {
            it.matches(Regex("\\d+[a-zA-z]*(/\\d+[a-zA-Z]*)?"))
        }
        return listOfNotNull(street, buildingNumber).joinToString(", ")
            .takeIf { !it.isBlank() }
    }
}
