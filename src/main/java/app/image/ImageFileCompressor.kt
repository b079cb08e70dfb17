/*
 * Decodes an image from a content Uri and scales it so its longer side equals maxLength. It writes
 * the result as a JPEG in app-private file storage and emits that File through a Single.
 * compressImage wraps compressToFile in Single.create, so nothing runs until subscription, and
 * each subscription writes a new file.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.util.UUID

class ImageFileCompressor(private val context: Context) {
    companion object {
        private fun ImageFileCompressor.compressToFile(
            imageUri: Uri,
            maxLength: Int,
            quality: Int,
            firstObserver: SingleEmitter<File>
        ) {
            val bitmap = context.contentResolver.openInputStream(imageUri).use { inputStream ->
                BitmapFactory.Options().inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream)
            }
            // Images smaller than maxLength are enlarged here, not just shrunk.
            val imageSize = ImageSizeCalculator.scaleToFit(
                maxLength,
                ImageSizeCalculator.Size(bitmap.width, bitmap.height)
            )

            // A random UUID name keeps repeated calls from overwriting earlier outputs.
            val file = File(context.filesDir, "${UUID.randomUUID()}.jpg")
            file.outputStream().use { outputStream ->
                Bitmap.createScaledBitmap(
                    bitmap,
                    imageSize.width,
                    imageSize.height,
                    false
                ).compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

                outputStream.flush()
            }

            // Exceptions thrown before this point reach the subscriber as onError through
            // Single.create.
            firstObserver.onSuccess(file)
        }
    }

    fun compressImage(uri: Uri, maxLength: Int, quality: Int): Single<File> =
        Single.create { compressToFile(uri, maxLength, quality, it) }
}
