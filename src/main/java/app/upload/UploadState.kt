/*
 * Events an upload emits: progress as a 0 to 1 fraction, the finished file key, or a raw transfer
 * state.
 */
package app.upload

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

sealed class UploadState {
    data class ProgressUpdate(val percentProgress: Float) : UploadState()
    data class Completed(val fileKey: String) : UploadState()
    data class StateUpdate(val transferState: TransferState) : UploadState()
}
