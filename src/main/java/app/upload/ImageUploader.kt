/*
 * Compresses the image behind a Uri, then uploads the resulting file to S3 under the configured
 * uploads folder, emitting UploadState events. The compressor's single file result drives
 * createUploadObservable, and that file is deleted once the upload stream completes or fails.
 */
package app.upload

import android.net.Uri
import app.image.ImageFileCompressor
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import com.quavedor.common.error.ErrorTracker
import io.reactivex.Observable
import timber.log.Timber

class ImageUploader(
        private val transferUtility: TransferUtility,
        private val uriImageResizer: ImageFileCompressor,
        private val errorTracker: ErrorTracker,
        private val awsConfig: AwsConfig
) {
    fun uploadImage(uri: Uri): Observable<UploadState> =
            uriImageResizer
                    .compressImage(uri, 1920, 70)
                    .flatMapObservable {
                        // For folder uploads and file a.jpg the key is uploads/a.jpg.
                        val fileKey = "${awsConfig.uploadsFolder}/${it.name}"
                        val metaData = ObjectMetadata().apply {
                            contentType = "image/jpeg"
                        }

                        transferUtility
                                .createUploadObservable(fileKey, it, metaData)
                                .doOnTerminate { it.delete() }
                                .doOnError { errorTracker.error("Aws upload failure for $fileKey", it) }
                    }
                    .doOnNext { Timber.d("Upload state for:$uri, $it") }

    companion object
}
