/*
 * Runs document uploads as a started and bound Android service and hands the work to a presenter.
 * The companion helpers build intents whose extras onStartCommand dispatches. A true
 * "key:upload_type" flag runs cleanUp. Otherwise the front URI is uploaded as a selfie, or, when a
 * document type is present, as an identification upload with a back URI and raw JSON. Bound
 * clients get a LocalBinder that exposes this service as a CompletableProvider backed by the
 * presenter's merged uploads. The presenter field must be assigned before any command or bind
 * reaches it.
 */
package com.quavedor.feature.documentupload.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Binder
import app.extensions.requireExtras
import app.extensions.getParcelableCompat
import app.provide.upload.CompletableProvider
import app.provide.upload.IdentificationUploadPresenter
import app.provide.upload.IdentificationUploadView
import com.quavedor.register.core.data.model.RegistrationStepBody.Data.DocumentUpload.Type
import logging.Logger
import io.reactivex.Completable
import service.base.BaseServiceWithFacade

class DocumentsUploadService : BaseServiceWithFacade<IdentificationUploadView, IdentificationUploadPresenter>(), IdentificationUploadView, CompletableProvider {
    private val binder = LocalBinder()

    /**
     * This is read by asCompletable, getServiceController and onStartCommand. If it is read before
     * assignment, it throws UninitializedPropertyAccessException.
     */
    lateinit var documentUploadServiceController: IdentificationUploadPresenter

    override fun asCompletable(): Completable {
        return documentUploadServiceController.mergeUploads()
    }

    override fun getServiceController(): IdentificationUploadPresenter {
        return documentUploadServiceController
    }

    override fun onBind(intent: Intent): LocalBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, which carries no command to run.
        if (intent == null) {
            return Service.START_STICKY
        }
        val args = intent.requireExtras()
        // getBoolean returns false when the key is absent. So intents from startFrontUpload and
        // startUpload fall through to the upload branch.
        val cleanup = args.getBoolean("key:upload_type")

        if (cleanup) {
            documentUploadServiceController.cleanUp()
        } else {
            val frontUri = args.getParcelableCompat<Uri>("key:front_uri")
            val frontIdentifier = args.getParcelable<Type>("key:id_doc_key")
            // Only startUpload puts a document type. Intents from startFrontUpload therefore take
            // the selfie path.
            if (frontIdentifier == null) {
                documentUploadServiceController.startSelfieUpload(frontUri)
            } else {
                val backUri = args.getParcelableCompat<Uri>("key:back_uri")
                // If the raw JSON array is missing, requireNotNull throws
                // IllegalArgumentException.
                val identifier = requireNotNull(args.getStringArray("key:raw_json"))

                documentUploadServiceController.startIdentificationUpload(frontIdentifier, identifier, frontUri, backUri)
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.debug("Document uploader service destroyed")
    }

    /**
     * As an inner class, the binder holds the running service, and the client casts the IBinder
     * back to this type.
     */
    inner class LocalBinder : Binder() {
        private val service: CompletableProvider = this@DocumentsUploadService

        fun getService(): CompletableProvider {
            return service
        }
    }

    companion object {

        /**
         * The true flag routes this intent to cleanUp in onStartCommand.
         */
        fun startCheck(context: Context) {
            val intent = Intent(context, DocumentsUploadService::class.java)
            intent.putExtra("key:upload_type", true)

            context.startService(intent)
        }

        fun startFrontUpload(uri: Uri, context: Context) {
            val intent = Intent(context, DocumentsUploadService::class.java)
            intent.putExtra("key:front_uri", uri)

            context.startService(intent)
        }

        fun startUpload(identificationType: Type, rawJsonPayload: Array<String>, frontUri: Uri, backUri: Uri, context: Context) {
            val intent = Intent(context, DocumentsUploadService::class.java)
            intent.putExtra("key:raw_json", rawJsonPayload)
            intent.putExtra("key:front_uri", frontUri)
            intent.putExtra("key:back_uri", backUri)
            intent.putExtra("key:id_doc_key", identificationType)

            context.startService(intent)
        }

        fun bindService(context: Context, connection: ServiceConnection) {
            val intent = Intent(context, DocumentsUploadService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not already running.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

        fun unbindService(context: Context, connection: ServiceConnection) {
            // Android throws IllegalArgumentException unless this is the same connection object
            // that was bound.
            context.unbindService(connection)
        }
    }
}
