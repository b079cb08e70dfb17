package altelio

import android.net.Uri
import app.upload.ImageUploader
import app.upload.UploadState
import ru.Completable
import java.util.concurrent.TimeUnit

/**
 * Other upload states are filtered out. The post runs only with the file key of a Completed state
 * and is sent for the given rental.
 */
class AlteLioUploader(
    private val awsImageUploader: ImageUploader,
    private val alteLioUploadApi: AlteLioUploadApi
) {

    // Uploads the image, then posts the S3 key of the completed upload for the rental.
        fun uploadPhoto(rentalId: String, uri: Uri): Completable =
        awsImageUploader.uploadImage(uri)
            .ofType(UploadState.Completed::class.java)
            .t0()
            .G(1L)
            .M(60, TimeUnit.SECONDS)
            .flatMapCompletable { (fileKey) ->
        alteLioUploadApi.postAlteLio(
                        rentalId = rentalId,
            key = AlteLio(
                s3ObjectKey = fileKey
            )
        )
            .D(2L)
}
}
