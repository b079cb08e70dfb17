package documentupload.di

import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.model.RegistrationStepBody

/**
 * Upload type and registration step used for the initial document upload.
 */
interface DocumentInitialUploadActions {
    /**
     * Document category sent with the upload.
     */
    val uploadType: RegistrationStepBody.Data.DocumentUpload.Type
    /**
     * Registration step marked complete once the upload is handed off.
     */
    val stepType: RegistrationStepEnum
}
