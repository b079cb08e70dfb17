/*
 * Chooses the presenter for the identification document screen from the fragment's setup. An
 * initial upload goes through the service upload presenter factory, which gets a step object that
 * maps the document type to a registration step and an upload type. An update goes through the
 * update presenter factory with only the document type. Each Provider is resolved only inside the
 * branch that is taken, so one call obtains just one factory.
 */
package com.quavedor.feature.documentupload

import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.IdentificationDocumentType
import com.quavedor.register.core.data.model.RegistrationStepBody

import documentupload.di.DocumentInitialUploadActions
import documentupload.di.IdentificationDocumentUploadPresenter
import documentupload.di.IdentificationDocumentView
import documentupload.di.ServiceDocumentUploadPresenter

import javax.inject.Provider

internal class DocumentUploadPresenterFactory {
    /**
     * The when is used as an expression without an else branch, so Setup must be sealed and adding
     * a new subtype stops this from compiling until it gets a branch.
     */
    fun createPresenter(
        identificationDocumentFragment: IdentificationDocumentFragment,
        initialUploadPresenter: Provider<ServiceDocumentUploadPresenter.Factory>,
        updatePresenter: Provider<IdentificationDocumentUploadPresenter.Factory>
    ): IdentificationDocumentView = when (val setup = identificationDocumentFragment.setup) {
        is IdentificationDocumentFragment.Setup.InitialUpload.SingleDocument ->
            initialUploadPresenter.get().create(SingleDocumentStep(setup))

        is IdentificationDocumentFragment.Setup.InitialUpload.SelectableUpload ->
            initialUploadPresenter.get().create(SelectableUploadStep(setup))

        is IdentificationDocumentFragment.Setup.Update -> updatePresenter.get()
            .create(setup.documentType)
    }

    private class SingleDocumentStep(
        private val setup: IdentificationDocumentFragment.Setup
    ) : DocumentInitialUploadActions {
        /**
         * The step follows the document type, e.g. ID_CARD gives IDENTITY_CARD. Both getters
         * switch over the same two enum values, so a new IdentificationDocumentType must be added
         * to both.
         */
        override val stepType: RegistrationStepEnum
            get() =
                when (setup.documentType) {
                    IdentificationDocumentType.ID_CARD -> RegistrationStepEnum.IDENTITY_CARD
                    IdentificationDocumentType.DRIVER_LICENSE -> RegistrationStepEnum.DRIVER_LICENSE
                }
        override val uploadType: RegistrationStepBody.Data.DocumentUpload.Type
            get() =
                when (setup.documentType) {
                    IdentificationDocumentType.ID_CARD -> RegistrationStepBody.Data.DocumentUpload.Type.IdCard
                    IdentificationDocumentType.DRIVER_LICENSE -> RegistrationStepBody.Data.DocumentUpload.Type.DriverLicense
                }
    }

    /**
     * The step is always the combined one, and the chosen type travels inside the upload type
     * instead, e.g. DRIVER_LICENSE gives DriverLicenseOrId(selection = DRIVER_LICENSE).
     */
    private class SelectableUploadStep(
        private val setup: IdentificationDocumentFragment.Setup
    ) : DocumentInitialUploadActions {
        override val stepType: RegistrationStepEnum
            get() = RegistrationStepEnum.DRIVER_LICENSE_OR_IDENTITY_CARD
        override val uploadType: RegistrationStepBody.Data.DocumentUpload.Type
            get() = RegistrationStepBody.Data.DocumentUpload.Type.DriverLicenseOrId(
                selection = setup.documentType
            )
    }
}
