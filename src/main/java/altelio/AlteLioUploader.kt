/*
 * Uploads a photo through ImageUploader, then registers the resulting storage key with the rental
 * through AlteLioUploadApi.
 */
package altelio

import android.net.Uri
import app.upload.ImageUploader
import app.upload.UploadState
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * Only the last Completed state counts, and a stream with none fails with NoSuchElementException;
 * a failed upload is restarted once, the upload wait is capped at 60 seconds, and the POST is
 * retried up to two more times.
 */
class AlteLioUploader(
    private val awsImageUploader: ImageUploader,
    private val alteLioUploadApi: AlteLioUploadApi
) {

    // Uploads the image, then posts the S3 key of the completed upload for the rental.
        fun uploadPhoto(rentalId: String, uri: Uri): Completable =
        awsImageUploader.uploadImage(uri)
            .ofType(UploadState.Completed::class.java)
            .lastOrError()
            .retry(1L)
            .timeout(60, TimeUnit.SECONDS)
            .flatMapCompletable { (fileKey) ->
        alteLioUploadApi.postAlteLio(
                        rentalId = rentalId,
            key = AlteLio(
                s3ObjectKey = fileKey
            )
        )
            .retry(2L)
}
}
