/*
 * Declares the Retrofit endpoints for reservations, check-in, checkout, pause, resume and current
 * activity. Each returns an RxJava Single or Completable. RentalRepository wraps these calls and
 * chooses between the two checkout variants.
 */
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
import io.reactivex.Completable
import io.reactivex.Single

interface RentalApi {
  /**
   * Form-encoded: vehicle_id is sent, plus every entry of data as an extra form field.
   */
  @FormUrlEncoded
  @POST("v1/reservation")
  fun reserve(
    @Field("vehicle_id") vehicleId: String,
    @FieldMap data: Map<String, String>,
  ): Single<ReservationStatus>

  @DELETE("v1/reservation")
  fun cancelReservation(): Completable

  @FormUrlEncoded
  @POST("v1/checkin")
  fun checkIn(
    @Field("vehicle_id") vehicleId: String?,
    @Field("qr_code_id") qrCodeId: String?,
    @Field("riders") riders: Int?,
    @Field("fleet_id") fleetId: String?
  ): Single<RentalStatus>

  /**
   * Both checkout variants post to the same path. This one sends a code body and a Geo-Position
   * header, which Retrofit omits when null.
   */
  @POST("v1/checkout")
  fun checkoutWithLocation(
    @Body body: CodeCheckoutBody,
    @Header("Geo-Position") location: String?
  ): Single<CheckoutResponse>

  @POST("v1/checkout")
  fun checkoutWithoutLocation(
    @Body policy: DismissPolicy
  ): Single<CheckoutResponse>

  /**
   * Pause and resume share one path and are told apart by POST versus DELETE.
   */
  @POST("v1/pause")
  fun pauseRental(@Body body: PauseRequestBody): Single<RentalStatus>

  @DELETE("v1/pause")
  fun resumeRental(): Single<RentalStatus>

  @GET("v1/current_activity")
  fun getCurrentActivity(): Single<CurrentActivity>
}
