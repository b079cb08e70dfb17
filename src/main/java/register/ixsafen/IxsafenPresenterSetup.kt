package register.ixsafen

import app.provide.services.RegistrationController
import com.quavedor.register.core.data.model.RegistrationStepBody
import com.quavedor.register.ixsafen.model.IxsafenApplicant
import ixsafen.IxsafenCollectedData
import ixsafen.IxsafenUpdateRequest
import register.di.IxsafenApplicantApi
import register.di.IxsafenApplicantIdController
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Supplies the applicant load and the data submission, with one implementation per flow.
 */
interface IxsafenPresenterSetup {

    fun submit(ixsafenCollectedData: IxsafenCollectedData): Completable
    fun loadApplicant(): Single<IxsafenApplicant>

    /**
     * Sends the collected data through the applicant API; ixsafenApplicantId is not part of this
     * request.
     */
    class ApplicantApiSetup(
        private val ixsafenApplicantIdController: IxsafenApplicantIdController,
        private val ixsafenApplicantApplicantApi: IxsafenApplicantApi
    ) : IxsafenPresenterSetup {

        override fun submit(ixsafenCollectedData: IxsafenCollectedData): Completable =
            ixsafenApplicantApplicantApi.updateApplicant(ixsafenCollectedData.toApplicantRequest())

        override fun loadApplicant(): Single<IxsafenApplicant> =
            ixsafenApplicantIdController.loadForUpdate()

        // Arguments are positional, so their order must match IxsafenUpdateRequest: country first,
        // then front ID, back ID and selfie.
        private fun IxsafenCollectedData.toApplicantRequest(): IxsafenUpdateRequest =
            IxsafenUpdateRequest(
                driverLicenseCountry,
                driverLicenseFrontId,
                driverLicenseBackId,
                selfieId
            )
    }

    /**
     * Sends the collected data as a registration step, including ixsafenApplicantId.
     */
    class RegistrationSetup(
        private val ixsafenApplicantIdController: IxsafenApplicantIdController,
        private val registrationController: RegistrationController
    ) : IxsafenPresenterSetup {

        override fun submit(ixsafenCollectedData: IxsafenCollectedData): Completable =
            registrationController.submitIxsafenDocuments(ixsafenCollectedData.toRegistrationData())

        override fun loadApplicant() = ixsafenApplicantIdController.loadForRegistration()

        /**
         * Arguments are positional; here the country comes after both licence IDs, unlike in
         * IxsafenUpdateRequest.
         */
        private fun IxsafenCollectedData.toRegistrationData(): RegistrationStepBody.Data.Ixsafen =
            RegistrationStepBody.Data.Ixsafen(
                ixsafenApplicantId,
                driverLicenseFrontId,
                driverLicenseBackId,
                driverLicenseCountry,
                selfieId
            )
    }
}
