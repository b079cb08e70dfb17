package app.rental

import com.quavedor.data.rental.model.CheckoutResponse
import com.quavedor.data.rental.model.CodeCheckoutBody
import com.quavedor.data.rental.model.CurrentActivity
import com.quavedor.data.rental.model.DismissPolicy
import com.quavedor.data.rental.model.PauseRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.b_2
import ru.x_2

/**
 * checkoutWithLocation and checkoutWithoutLocation post to the same endpoint and differ only in
 * body type and header.
 */
interface RentalApi {
  /**
   * Form-encoded, so the entries in data are sent as fields next to vehicle_id.
   */
  @FormUrlEncoded
  @POST("v1/reservation")
  fun reserve(
    @Field("vehicle_id") vehicleId: String,
    @FieldMap data: Map<String, String>,
  ): x_2<ReservationStatusLocalTime>

  @DELETE("v1/reservation")
  fun cancelReservation(): b_2

  /**
   * Null fields are left out of the form, so callers send only the identifiers they have.
   */
  @FormUrlEncoded
  @POST("v1/checkin")
  fun checkIn(
    @Field("vehicle_id") vehicleId: String?,
    @Field("qr_code_id") qrCodeId: String?,
    @Field("riders") riders: Int?,
    @Field("fleet_id") fleetId: String?
  ): x_2<RentalStatusLocalTime>

  /**
   * A null location leaves the Geo-Position header out of the request.
   */
  @POST("v1/checkout")
  fun checkoutWithLocation(
    @Body body: CodeCheckoutBody,
    @Header("Geo-Position") location: String?
  ): x_2<CheckoutResponse>

  @POST("v1/checkout")
  fun checkoutWithoutLocation(
    @Body policy: DismissPolicy
  ): x_2<CheckoutResponse>

  @POST("v1/pause")
  fun pauseRental(@Body body: PauseRequestBody): x_2<RentalStatusLocalTime>

  @DELETE("v1/pause")
  fun resumeRental(): x_2<RentalStatusLocalTime>

  @GET("v1/current_activity")
  fun getCurrentActivity(): x_2<CurrentActivity>
}
