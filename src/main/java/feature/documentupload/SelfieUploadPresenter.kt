package feature.documentupload

import android.net.Uri
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.feature.documentupload.service.DocumentUploadService
import app.provide.services.RegistrationRepository2

class SelfieUploadPresenter constructor(
    private val photoUploadServiceInteractor: DocumentUploadService,
    private val registrationLocalRepository: RegistrationRepository2
) : SelfieUploadPresenter2() {

    /**
     * The upload call comes before the step is marked complete in the local repository.
     */
    override fun uploadSelfie(selfieUri: Uri) {
        photoUploadServiceInteractor.upload(selfieUri)
        registrationLocalRepository.completeStep(RegistrationStepEnum.SELFIE)
    }

    /**
     * Any progress state maps straight to GoToNextScreen, so this presenter always advances
     * instead of showing progress.
     */
    override fun setInProgress(state: SelfieUploadViewState.State) = SelfieUploadViewState.GoToNextScreen
}
