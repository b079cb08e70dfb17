/*
 * Wraps a TransferUtility upload in an Observable: each subscription starts a new transfer whose
 * UploadListener pushes events into the emitter. Disposing the subscription detaches the listener
 * and removes the transfer record.
 */
package app.upload

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import java.io.File
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

fun TransferUtility.createUploadObservable(
        fileKey: String,
        file: File,
        metadata: ObjectMetadata
) = Observable.create<UploadState> { subscribe(fileKey, this, file, metadata, it) }

private fun subscribe(
        fileKey: String,
        utility: TransferUtility,
        file: File,
        metadata: ObjectMetadata,
        emitter: ObservableEmitter<UploadState>
) {
    val observer = utility
            .upload(
                    fileKey,
                    file,
                    metadata,
                    null,
                    UploadListener(emitter, fileKey)
            )
    // Removing the listener first stops further callbacks from reaching a disposed emitter.
    emitter
            .setCancellable {
                observer.cleanTransferListener()
                utility.deleteTransferRecord(observer.id)
            }
}
