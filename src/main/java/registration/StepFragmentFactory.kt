/*
 * Maps each registration step to a new fragment and logs a step-started analytics event before
 * building it. Most steps build their fragment directly. The PAYMENT_METHOD, XENDIT_PAYMENT_METHOD
 * and ADYEN_PAYMENT_METHOD steps call a builder taken from the injected map, keyed by the same
 * step. Each call creates a fresh instance that the caller owns.
 */
package registration

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsSink
import app.checkout.navigation.RegisterProfileFragment
import app.register.email.RegisterEmailPasswordFragment
import app.register.phone.RegisterPhoneNumberFragment
import app.registration.DriverLicenseOrIdFragment
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment
import com.quavedor.register.core.data.IdentificationDocumentType
import creditcard.state.MotorVehicleReportFragment
import feature.documentupload.SelfieFragment
import feature.documentupload.SelfieUploadMode
import app.injection.TermsFragment
import register.ixsafen.IxsafenAuthorisationFragment
import register.ixsafen.RegistrationType

/**
 * Only the PAYMENT_METHOD, XENDIT_PAYMENT_METHOD and ADYEN_PAYMENT_METHOD keys of the map are ever
 * read; entries for other steps are ignored.
 */
class StepFragmentFactory(
    private val factories: Map<RegistrationStepEnum, () -> Fragment>,
    private val analytics: AnalyticsSink
) {

    /**
     * The when is an exhaustive expression over the enum, so adding a step forces a new branch
     * here; each event is logged before its fragment is built, even when a map lookup then fails.
     */
    fun createFragment(registrationStepEnum: RegistrationStepEnum): Fragment {
        return when (registrationStepEnum) {
            RegistrationStepEnum.PROFILE -> {
                analytics.trackPairEvent("registration_step_started_profile")
                RegisterProfileFragment.create()
            }
            RegistrationStepEnum.PHONE -> {
                analytics.trackPairEvent("registration_step_started_phone")
                RegisterPhoneNumberFragment.create()
            }
            RegistrationStepEnum.CREDENTIALS -> {
                // The event for this step uses the name account rather than credentials.
                analytics.trackPairEvent("registration_step_started_account")
                RegisterEmailPasswordFragment.create()
            }
            RegistrationStepEnum.DRIVER_LICENSE -> {
                analytics.trackPairEvent("registration_step_started_dl")
                // Driver license and identity card use the same upload fragment, set up as a
                // single-document initial upload of the matching document type.
                IdentificationDocumentFragment.newInstance(
                    setup = IdentificationDocumentFragment.Setup.InitialUpload.SingleDocument(
                        IdentificationDocumentType.DRIVER_LICENSE
                    )
                )
            }
            RegistrationStepEnum.DRIVER_LICENSE_OR_IDENTITY_CARD -> {
                analytics.trackPairEvent("registration_step_started_dl_or_id")
                DriverLicenseOrIdFragment.newInstance()
            }
            RegistrationStepEnum.IDENTITY_CARD -> {
                analytics.trackPairEvent("registration_step_started_id_card")
                IdentificationDocumentFragment.newInstance(
                    setup = IdentificationDocumentFragment.Setup.InitialUpload.SingleDocument(
                        IdentificationDocumentType.ID_CARD
                    )
                )
            }
            // Payment steps are built by the injected factories
            RegistrationStepEnum.PAYMENT_METHOD -> {
                // This is logged as credit_card; if the map has no entry for PAYMENT_METHOD, error
                // throws IllegalStateException("Registration step not found") after the event has
                // been sent.
                analytics.trackPairEvent("registration_step_started_credit_card")
                factories[registrationStepEnum]?.invoke() ?: error("Registration step not found")
            }
            RegistrationStepEnum.SELFIE -> {
                analytics.trackPairEvent("registration_step_started_selfie")
                // Uses INITIAL_UPLOAD mode, matching the initial-upload setup of the document
                // steps.
                SelfieFragment.newInstance(SelfieUploadMode.INITIAL_UPLOAD)
            }
            RegistrationStepEnum.TERMS -> {
                analytics.trackPairEvent("registration_step_started_terms")
                TermsFragment.create()
            }
            RegistrationStepEnum.MOTOR_VEHICLE_REPORT -> {
                analytics.trackPairEvent("registration_step_started_mem_agmt")
                MotorVehicleReportFragment.createFragment()
            }
            RegistrationStepEnum.IXSAFEN_DOCUMENTS -> {
                analytics.trackPairEvent("registration_step_started_ixsafen")
                IxsafenAuthorisationFragment.newInstance(RegistrationType.REGISTER)
            }
            RegistrationStepEnum.XENDIT_PAYMENT_METHOD -> {
                analytics.trackPairEvent("registration_step_started_xendit_payment_method")
                // Same lookup as PAYMENT_METHOD, keyed by XENDIT_PAYMENT_METHOD.
                factories[registrationStepEnum]?.invoke() ?: error("Registration step not found")
            }
            RegistrationStepEnum.ADYEN_PAYMENT_METHOD -> {
                analytics.trackPairEvent("registration_step_started_adyen_cc")
                // Same lookup, keyed by ADYEN_PAYMENT_METHOD.
                factories[registrationStepEnum]?.invoke() ?: error("Registration step not found")
            }
            RegistrationStepEnum.ANY_PAYMENT_METHOD -> {
                analytics.trackPairEvent("registration_step_started_any_payment_method")
                // Unlike the three looked-up payment steps, this one is built directly and does
                // not depend on the injected map.
                PaymentUniversalFragment.newInstance()
            }
        }
    }
}
