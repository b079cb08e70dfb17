/*
 * Translates S3 transfer callbacks into UploadState events on an Rx emitter.
 */
package app.upload

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import io.reactivex.Emitter

class UploadListener(
        private val emitter: Emitter<UploadState>,
        private val fileKey: String
) : TransferListener {

    /**
     * COMPLETED emits the file key and then ends the stream. Every other state, including FAILED
     * or CANCELED, is forwarded as a StateUpdate without ending it.
     */
    override fun onStateChanged(id: Int, state: TransferState) {
        when (state) {
            TransferState.COMPLETED -> {
                emitter.onNext(UploadState.Completed(fileKey))
                emitter.onComplete()
            }
            else -> emitter.onNext(UploadState.StateUpdate(state))
        }
    }

    /**
     * Gives a fraction, not a percent: 512 of 1024 bytes gives 0.5.
     */
    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        emitter.onNext(
                UploadState.ProgressUpdate(bytesCurrent.toFloat() / bytesTotal)
        )
    }

    override fun onError(id: Int, ex: Exception) {
        emitter.onError(ex)
    }

}
