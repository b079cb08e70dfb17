/*
 * Runs identification-document and selfie uploads inside a service and stops the service once they
 * have all settled. Each start method subscribes to an uploader Completable and mirrors its
 * outcome into a CompletableSubject in pendingUploads. It stores the subscription in activeUploads
 * under the same key, which is the document type name or "selfie". When an upload terminates on
 * the main thread, the presenter checks whether every other upload has completed or failed, and if
 * so tells the view to stop itself.
 */
package app.provide.upload

import android.net.Uri
import app.di.documentupload.IdentificationDocumentUploader
import app.extensions.observeOnMainCompletable
import com.quavedor.register.core.data.model.RegistrationStepBody
import timber.log.Timber
import logging.AppLogger
import io.reactivex.Completable
import service.ServicePresenter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject

class IdentificationUploadPresenter(
    private val identificationDocumentsUploader: IdentificationDocumentUploader
) : ServicePresenter<IdentificationUploadView>() {

    /**
     * Trackers keyed by upload. Starting the same key again replaces its entry, and entries are
     * never removed, so finished uploads keep counting as done.
     */
    private val pendingUploads = mutableMapOf<String, CompletableSubject>()
    /**
     * Subscriptions per key. Storing a new one under an existing key first disposes the old one
     * through the plusAssign extension below.
     */
    private val activeUploads = mutableMapOf<String, Disposable>()

    override fun onDestroy() {
        super.onDestroy()
        // Disposing every subscription keeps upload callbacks from reaching the presenter after it
        // is destroyed.
        activeUploads.forEach { (_, disposable) -> disposable.dispose() }
    }

    fun cleanUp() {
        AppLogger.log(Timber.Forest, "Uploads cleaned up")
        activeUploads.forEach { (_, disposable) -> disposable.dispose() }
        view?.stopSelf()
    }

    fun mergeUploads(): Completable {
        // The merged Completable fails on the first tracker error. With no trackers recorded, it
        // completes at once.
        return Completable.merge(pendingUploads.values)
    }

    fun startIdentificationUpload(
        identificationType: RegistrationStepBody.Data.DocumentUpload.Type,
        rawJsonPayload: Array<String>,
        frontUri: Uri,
        backUri: Uri
    ) {
        AppLogger.log(Timber.Forest, "$identificationType upload started")
        val key = identificationType.toString()
        pendingUploads += key to CompletableSubject.create().also { tracker ->
            activeUploads.plusAssign(identificationType.toString(), identificationDocumentsUploader.submitDocumentUpload(
                identificationType,
                rawJsonPayload,
                frontUri,
                backUri
            ).doOnComplete {
                AppLogger.log(Timber.Forest, "$identificationType uploaded successfully")
            }.observeOnMainCompletable().doOnTerminate {
                onIdentificationUploadComplete(identificationType)
            }.subscribeBy(tracker::onError, tracker::onComplete))
        }
    }


    fun startSelfieUpload(frontUri: Uri) {
        AppLogger.log(Timber.Forest, "Selfie upload started")
        pendingUploads += SELFIE_UPLOAD to CompletableSubject.create().also { tracker ->
            activeUploads.plusAssign(SELFIE_UPLOAD, identificationDocumentsUploader.updateDocumentImage(frontUri)
                .doOnComplete {
                    AppLogger.log(Timber.Forest, "Selfie uploaded successfully")
                }.observeOnMainCompletable().doOnTerminate {
                    onSelfieUploadComplete()
                }.subscribeBy(tracker::onError, tracker::onComplete))
        }
    }

    private fun onIdentificationUploadComplete(identificationType: RegistrationStepBody.Data.DocumentUpload.Type) {
        // The caller's own tracker is skipped because doOnTerminate runs before the result reaches
        // it, so that tracker would still read as unfinished here.
        if (allOtherUploadsFinished(pendingUploads, identificationType.toString())) {
            view?.stopSelf()
        }
    }

    private fun onSelfieUploadComplete() {
        if (allOtherUploadsFinished(pendingUploads, SELFIE_UPLOAD)) {
            view?.stopSelf()
        }
    }

    // True when every pending upload other than skipKey has either completed or failed
    private fun allOtherUploadsFinished(
        uploads: MutableMap<String, CompletableSubject>,
        skipKey: String
    ): Boolean {

        // Example: with pending keys "a", already completed, and "selfie", still running, a
        // skipKey of "selfie" leaves only "a", so the result is true.
        pendingUploads.filterKeys { key -> key != skipKey }
            .ifEmpty { return true }
            .forEach { (_, tracker) ->
                tracker.let { uploader ->
                    if (!uploader.hasComplete() && !uploader.hasThrowable()) {
                        return false
                    }
                }
            }
        return true
    }

    // Disposes the subscription already stored under the key before storing the new one
    private fun MutableMap<String, Disposable>.plusAssign(key: String, disposable: Disposable) {
        // Disposing the old subscription stops the earlier upload under this key. Its tracker has
        // already been replaced in pendingUploads.
        this[key]?.dispose()
        this += key to disposable
    }

    companion object {
        private const val SELFIE_UPLOAD = "selfie"
    }
}
