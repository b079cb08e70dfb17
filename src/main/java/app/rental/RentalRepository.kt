/*
 * Wraps RentalApi so callers get Rx results, and attaches an endpoint-specific error parser to
 * most calls through resumeWithParsedErrorSingle. Check-in and checkout turn sealed identifier and
 * location types into the raw fields, bodies and header that the API expects. cancelReservation
 * and getCurrentActivity are passed through with no parser.
 */
package app.rental

import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.CodeCheckoutBody
import com.quavedor.data.rental.model.CurrentActivity
import com.quavedor.data.rental.model.DismissPolicy
import com.quavedor.data.rental.model.PauseRequestBody
import com.quavedor.data.rental.model.PriceBreakdown
import io.reactivex.Completable
import io.reactivex.Single
import app.rx.resumeWithParsedErrorSingle
import app.wiring.EventTracker

class RentalRepository(
  private val rentalApi: RentalApi,
  private val reserveErrorParser: ReserveErrorParser,
  private val checkInErrorParser: RentalErrorMapper,
  private val pauseRentalErrorParser: CheckoutErrorParser,
  private val resumeRentalErrorParser: ApiErrorMapper,
  private val checkoutErrorParser: HubErrorMapper,
  private val geoLocationHeaderValueProvider: EventTracker
) {

  fun reserve(vehicleId: String, data: Map<String, String>): Single<ReservationStatus> {
    return rentalApi.reserve(vehicleId, data)
      .resumeWithParsedErrorSingle(reserveErrorParser)
  }

  /**
   * Returned as is, with no parser, so a failure reaches the subscriber unchanged.
   */
  fun cancelReservation(): Completable {
    return rentalApi.cancelReservation()
  }

  fun checkIn(
    identifier: CheckInIdentifier? = null,
    riders: Int? = null,
    fleetId: String? = null
  ): Single<RentalStatus> {
    // Each identifier kind sets exactly one of vehicleId or qrCodeId. A null identifier leaves
    // both null, and Retrofit then omits both fields.
    val (vehicleId, qrCodeId) = when (identifier) {
      is CheckInIdentifier.VehicleIdentifier -> identifier.vehicleId to null
      is CheckInIdentifier.QrCodeIdentifier -> null to identifier.qrCodeId
      null -> null to null
    }
    return rentalApi.checkIn(vehicleId, qrCodeId, riders, fleetId)
      .resumeWithParsedErrorSingle(checkInErrorParser)
  }

  fun checkOut(
    location: CheckInLocation?,
    dismissErrors: List<DismissibleError>
  ): Single<PriceBreakdown> {
    // The location kind picks the request. ExternalId sends its id as the code, plus a formatted
    // Geo-Position header when it has a location. Zone sends an in-zone dismiss policy with its
    // incentive zone id, and null sends the default policy. dismissErrors goes with all three.
    return when (location) {
      is CheckInLocation.ExternalId -> rentalApi.checkoutWithLocation(
        body = CodeCheckoutBody(
          dismiss = dismissErrors,
          code = location.id
        ),
        location = location.location?.let(geoLocationHeaderValueProvider::formatLocation)
      )

      is CheckInLocation.Zone -> {
        rentalApi.checkoutWithoutLocation(
          policy = DismissPolicy.InZone(
            dismiss = dismissErrors,
            incentiveZoneId = location.incentiveZoneId
          )
        )
      }

      null -> {
        rentalApi.checkoutWithoutLocation(
          policy = DismissPolicy.Default(dismissErrors)
        )
      }
    }.map { it.priceBreakdown }
      .resumeWithParsedErrorSingle(checkoutErrorParser)
  }

  fun pauseRental(dismissErrors: List<DismissibleError>): Single<RentalStatus> {
    return rentalApi.pauseRental(PauseRequestBody(dismissErrors))
      .resumeWithParsedErrorSingle(pauseRentalErrorParser)
  }

  fun resumeRental(): Single<RentalStatus> {
    return rentalApi.resumeRental()
      .resumeWithParsedErrorSingle(resumeRentalErrorParser)
  }

  fun getCurrentActivity(): Single<CurrentActivity> {
    return rentalApi.getCurrentActivity()
  }
}
