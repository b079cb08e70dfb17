/*
 * Retrofit endpoint that posts an uploaded photo's S3 key as a rental's parking photo.
 */
package altelio

import retrofit2.http.POST
import io.reactivex.Completable
import retrofit2.http.Path
import retrofit2.http.Body

interface AlteLioUploadApi {
    @POST("v1/rentals/{rental_id}/parking_photo")
    fun postAlteLio(
        @Path("rental_id") rentalId: String,
        @Body key: AlteLio
    ): Completable
}
