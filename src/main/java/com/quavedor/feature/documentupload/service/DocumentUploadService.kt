/*
 * Exposes the background document upload service to callers as Rx calls. observeUploadState
 * returns a Completable that binds to DocumentsUploadService when subscribed. Once connected, it
 * subscribes to the Completable the service provides and passes on its completion or error. Ending
 * that subscription unbinds. The other public methods only send start commands through the
 * service's companion helpers and never bind.
 */
package com.quavedor.feature.documentupload.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import app.provide.upload.CompletableProvider
import com.quavedor.register.core.data.model.RegistrationStepBody.Data.DocumentUpload.Type
import io.reactivex.disposables.Disposables
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.rxkotlin.plusAssign

class DocumentUploadService(private val context: Context) {

    private fun subscribeToService(serviceDocumentCheck: (CompletableProvider) -> Completable,
                                   emitter: CompletableEmitter) {
        val subscriptionGroup = CompositeDisposable()

        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                val localBinder: DocumentsUploadService.LocalBinder = service as DocumentsUploadService.LocalBinder
                // The cast holds only because the binder comes from DocumentsUploadService in the
                // same process. The inner subscription joins the group so that disposing it also
                // stops the service's work stream.
                subscriptionGroup += serviceDocumentCheck(localBinder.getService()).subscribe({ emitter.onComplete() }, emitter::onError)
            }
            // Losing the connection emits nothing, so the subscriber stays pending until it is
            // disposed.
            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }

        DocumentsUploadService.bindService(context, serviceConnection)

        // Unbinds from the service once the subscriber disposes
        subscriptionGroup += Disposables.fromAction { unbindFromService(serviceConnection) }

        // The emitter disposes this group on completion, error or disposal, so each of those
        // cancels the inner subscription and unbinds.
        emitter.setDisposable(subscriptionGroup)
    }

    private fun unbindFromService(connection: ServiceConnection) {
        DocumentsUploadService.unbindService(context, connection)
    }

    fun observeUploadState(): Completable {
        return serviceDocumentCheck { it.asCompletable() }
    }

    fun startCheck() {
        DocumentsUploadService.startCheck(context)
    }

    fun uploadDocument(identificationType: Type, rawJsonPayload: Array<String>, frontUri: Uri, backUri: Uri) {
        DocumentsUploadService.startUpload(identificationType, rawJsonPayload, frontUri, backUri, context)
    }

    fun uploadFront(uri: Uri) {
        DocumentsUploadService.startFrontUpload(uri, context)
    }

    private fun serviceDocumentCheck(serviceDocumentCheck: (CompletableProvider) -> Completable): Completable {
        // Completable.create runs once per subscriber, so each subscription makes its own binding.
        // The lambda chooses which Completable on the bound provider is observed.
        return Completable.create { emitter -> subscribeToService(serviceDocumentCheck, emitter) }
    }
}
