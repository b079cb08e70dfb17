package altelio

import a00.o
import ru.Completable

/**
 * The rental_id placeholder in the path matches the name given to rentalId.
 */
interface AlteLioUploadApi {
    @o("v1/rentals/{rental_id}/parking_photo")
    fun postAlteLio(
        @a00.s_2("rental_id") rentalId: String,
        @a00.a_2 key: AlteLio
    ): Completable
}
