/*
 * Uploads document images through an image uploader, then sends the resulting file keys to a
 * backend call. Every public method goes through uploadImagesThen. It subscribes to all uploads
 * together and waits for each upload's final state. It then passes the keys, in argument order, to
 * a callback that returns the follow-up Completable. The registration-step methods first read a
 * token from the local registration repository, while the direct API methods send no token.
 */
package app.di.documentupload

import android.net.Uri
import app.upload.ImageUploader
import app.upload.UploadState
import com.quavedor.register.core.data.IdentificationDocumentType
import com.quavedor.register.core.data.model.RegistrationStepBody
import registration2.DocumentUploadApi
import io.reactivex.Completable
import io.reactivex.Single
import account.profile.ProfileRepository
import app.provide.services.RegistrationController
import app.provide.services.RegistrationRepository2

class IdentificationDocumentUploader(
    private val awsAwsImageUploader: ImageUploader,
    private val registrationController: RegistrationController,
    private val documentsUpdateApi: DocumentUploadApi,
    private val registrationLocalRepository: RegistrationRepository2,
    private val profileRepository: ProfileRepository
) {

    fun submitDocumentUpload(
        type: RegistrationStepBody.Data.DocumentUpload.Type,
        rawJsonPayload: Array<String>,
        frontUri: Uri,
        backUri: Uri
    ): Completable {
        // Only the first emitted registration name is used as the token. If the stream completes
        // without one, firstOrError fails and no image is uploaded.
        return registrationLocalRepository.observeRegistrationName()
            .firstOrError()
            .flatMapCompletable { token ->
                uploadImagesThen(frontUri, backUri) { imageKeys ->
                    val uploadData = RegistrationStepBody.Data.DocumentUpload(
                        type = type,
                        rawJsonPayload = rawJsonPayload,
                        frontS3ObjectKey = imageKeys[0],
                        backS3ObjectKey = imageKeys[1]
                    )
                    // This submission's completion is the completion of the whole chain. If any
                    // upload fails, it is never called.
                    registrationController.submitDocumentUpload(uploadData, token)
                }
            }
    }

    fun uploadIdentificationDocument(
        identificationDocumentType: IdentificationDocumentType,
        rawJsonPayload: Array<String>,
        frontUri: Uri,
        backUri: Uri
    ): Completable = uploadImagesThen(frontUri, backUri) { imageKeys ->
        val uploadData = RegistrationStepBody.Data.DocumentUpload(
            identificationDocumentType, rawJsonPayload, imageKeys[0], imageKeys[1]
        )
        // The endpoint is chosen by document type. Its result's documents are then written to the
        // profile repository, and the call completes only after that update emits.
        when (identificationDocumentType) {
            IdentificationDocumentType.DRIVER_LICENSE ->
                documentsUpdateApi.uploadDriverLicense(uploadData)

            IdentificationDocumentType.ID_CARD ->
                documentsUpdateApi.uploadIdentityCard(uploadData)
        }.flatMap { result ->
            Single.fromPublisher(profileRepository.updateLegalDocuments(result.documents).toFlowable())
        }.ignoreElement()
    }

    // Uploads all images and hands their file keys to [function] once every upload has completed.
    private fun uploadImagesThen(
        vararg imageUris: Uri,
        function: (listOfFileKeys: List<String>) -> Completable
    ): Completable {

        // Single.zip delivers results in source order, so index 0 is the first Uri (the front) and
        // index 1 the second (the back). If any upload errors, the zip errors and the callback
        // never runs.
        return Single
            .zip<Any, List<UploadState?>>(
                imageUris
                    .map {
                        // Only the final state of each upload is kept. An upload stream that ends
                        // without emitting fails with NoSuchElementException.
                        awsAwsImageUploader.uploadImage(it)
                            .lastOrError()
                    },
                { states ->
                    states.filterIsInstance<UploadState?>()
                }
            )
            .flatMapCompletable { uploadStates ->
                if (uploadStates.any { it !is UploadState.Completed }) {
                    // Because this is thrown inside flatMapCompletable, it becomes an error signal
                    // of the returned Completable instead of escaping to the caller.
                    throw IllegalStateException("Expected completed but was $uploadStates")
                }
                function(uploadStates.map { (it as UploadState.Completed).fileKey })
            }
    }

    /**
     * Uploads one image and sends its key as a selfie through the upload API, with no registration
     * token.
     */
    fun uploadSingleImage(
        uri: Uri
    ): Completable = uploadImagesThen(uri) { imageKeys ->
        documentsUpdateApi.uploadSelfie(RegistrationStepBody.Data.Selfie(imageKeys[0]))
    }

    /**
     * Uploads one image and submits its key as the selfie registration step, taking the token the
     * same way submitDocumentUpload does.
     */
    fun updateDocumentImage(uri: Uri): Completable {
        return registrationLocalRepository.observeRegistrationName()
            .firstOrError()
            .flatMapCompletable { token ->
                uploadImagesThen(uri) { imageKeys ->
                    registrationController.submitSelfieStep(RegistrationStepBody.Data.Selfie(imageKeys[0]), token)
                }
            }
    }
}
