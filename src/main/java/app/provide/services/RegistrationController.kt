/*
 * Runs a multi-step registration against a remote API using RxJava streams. Each public step
 * method sends its data through one shared helper, submitRegistrationStep. That helper builds the
 * step body, posts it under a registration name and records analytics events when the call starts,
 * fails or completes. Most step methods then replace errors with a step-specific mapper's result,
 * and some store entered values locally. The local repository is shared state: creation passes the
 * new process to it, steps and finalization read the registration name from it, and finalization
 * clears it before saving the auth token.
 */
package app.provide.services

import account.profile.ProfileRepository
import account.profile.ProfileStepErrorParser
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.api.errors.ApiException
import app.di.AppLanguageApiCodeProvider
import logging.Logger
import logging.logError
import app.registration.model.RateLimitErrorCode
import app.registration.model.RegistrationCreateBody
import auth2.TokenRepository
import com.quavedor.common.error.ErrorTracker
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.errorhandling.ApiError
import com.quavedor.register.core.data.model.RegistrationProcess
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class RegistrationController(
    private val languageApiCodeProvider: AppLanguageApiCodeProvider,
    private val registrationApi: RegistrationApi,
    private val registrationLocalRepository: RegistrationRepository2,
    private val phoneNumberSendStepErrorParser: PhoneStepErrorMapper,
    private val phoneConfirmationStepErrorParser: PhoneConfirmationErrorMapper,
    private val credentialsStepErrorParser: CredentialsErrorMapper,
    private val profileStepErrorParser: ProfileStepErrorParser,
    private val finalizeRegistrationErrorParser: FinalizeErrorMapper,
    private val closestSystemProvider: RegistrationTokenProvider,
    private val tokenRepository: TokenRepository,
    private val analytics: AnalyticsSink,
    private val profileRepository: ProfileRepository,
    private val errorTracker: ErrorTracker,
) {

    /**
     * Emits the server's registration process for the stored token. A NotFound API error becomes
     * an empty result, so a process the server no longer knows reads the same as having none;
     * every other error is passed on unchanged.
     */
    fun loadRegistrationProcess(): Maybe<RegistrationProcess> {
        return registrationLocalRepository.getTokenSingle()
            .flatMapSingleElement { registrationApi.getRegistration(it) }
            .onErrorResumeNext { error: Throwable ->
                if (error is ApiException && error.response is ApiError.NotFound) {
                    Maybe.empty()
                } else {
                    Maybe.error(error)
                }
            }
    }

    /**
     * Takes only the first token from the provider, and getOrNull lets homeSystemId be null. The
     * emitted value is the new process's token, delivered only after startProcess has stored the
     * process locally.
     */
    fun createRegistrationProcess(): Single<String> =
        closestSystemProvider.token
            .firstOrError()
            .flatMap { rentalSystem ->
                registrationApi
                    .startRegistration(
                        RegistrationCreateBody(
                            language = languageApiCodeProvider.locale,
                            homeSystemId = rentalSystem.getOrNull(),
                        )
                    )
            }
            .doOnSuccess {
                // This runs before the local store, so a later startProcess failure still leaves a
                // success event recorded.
                analytics.trackPairEvent("registration_process_create_success", "registration_id" to it.id.toString())
            }
            .doOnError {
                analytics.trackPairEvent("registration_process_create_failed")
                // This sits before the final flatMap, so it sees provider and startRegistration
                // failures but not startProcess failures.
                logRateLimitError(it, "Rate limit error for create registration step")
            }
            .flatMap {
                registrationLocalRepository.startProcess(it).toSingleDefault(it.token)
            }

    /**
     * The registration name is read with blockingFirst when this method is called, not on
     * subscription, so the caller's thread waits for the repository.
     */
    fun finalizeRegistration(): Completable {
        val name = registrationLocalRepository.observeRegistrationName().blockingFirst()
        return registrationApi.finalizeRegistration(name)
            .onErrorResumeNext {
                // Only API failures reach this mapper; errors from clearAll and saveToken further
                // down pass through unmapped.
                Single.error(finalizeRegistrationErrorParser.map(it))
            }
            .flatMap { registrationLocalRepository.clearAll().toSingleDefault(it) }
            .doOnError {
                Logger.logError(it, "registration completion failed")
                analytics.trackPairEvent("registration_completion_failed")
            }
            .doOnSuccess {
                analytics.trackSignUp("email", it.ownerId)
            }
            .doOnSuccess { analytics.registerUser(it.ownerId) }
            .flatMapCompletable { tokenRepository.saveToken(it) }
            .delay(1, TimeUnit.SECONDS)
            .doOnComplete { profileRepository.signalUpdate() }
    }

    /**
     * Credential errors are replaced by the credentials mapper; nothing is stored locally on
     * success.
     */
    fun submitAccountStep(registrationStepData: RegistrationStepBody.Data.Credentials): Completable =
        submitRegistrationStep("account", registrationStepData)
            .onErrorResumeNext {
                Completable.error(credentialsStepErrorParser.map(it))
            }

    fun submitPhoneNumberStep(registrationStepData: RegistrationStepBody.Data.Phone): Completable =
        submitRegistrationStep("phone", registrationStepData)
            .onErrorResumeNext {
                Completable.error(phoneNumberSendStepErrorParser.map(it))
            }
            .doOnComplete {
                analytics.trackPairEvent("registration_step_started_phone_conf")
            }
            .doOnComplete {
                registrationLocalRepository.savePhoneNumber(registrationStepData.phone)
            }
            .doOnError {
                logRateLimitError(it, "Rate limit error for phone number registration step")
            }

    /**
     * A rate limit is either an ApiException whose response is RegistrationLimitError, or a
     * PhoneVerificationStepThrowable carrying REQUEST_LIMIT_EXCEEDED. The safe casts make any
     * other error type evaluate to false, so nothing is reported for it.
     */
    private fun logRateLimitError(error: Throwable, message: String) {
        val isRegistrationLimitError =
            (error as? ApiException)?.response is ApiError.RegistrationLimitError
                    || (error as? PhoneVerificationStepThrowable)?.registrationError == RateLimitErrorCode.RateLimitErrorKind.REQUEST_LIMIT_EXCEEDED
        if (isRegistrationLimitError) {
            errorTracker.error(message, error, emptyArray(), "rate_limit_error" to "rate_limit_error")
        }
    }

    /**
     * This extension is private, so sign-up tracking with the method and user id is reachable only
     * from this controller.
     */
    private fun AnalyticsSink.trackSignUp(method: String, userId: String) {
        trackEvent(AnalyticsEvent.ParameterizedEvent.AuthEvent.SignUpEvent(method, userId))
    }

    fun submitPhoneConfirmationStep(registrationStepData: RegistrationStepBody.Data.PhoneConfirmation): Completable =
        submitRegistrationStep("phone_conf", registrationStepData)
            .onErrorResumeNext {
                Completable.error(phoneConfirmationStepErrorParser.map(it))
            }
            .doOnError {
                logRateLimitError(it, "Rate limit error for otp confirmation step")
            }

    /**
     * Name parts and address state are saved only after the server accepted the profile step,
     * never on failure.
     */
    fun submitProfileStep(registrationStepData: RegistrationStepBody.Data.Profile): Completable =
        submitRegistrationStep("profile", registrationStepData)
            .onErrorResumeNext {
                Completable.error(profileStepErrorParser.mapError(it))
            }
            .doOnComplete {
                registrationLocalRepository.saveFullName(
                    registrationStepData.firstName,
                    registrationStepData.middleName,
                    registrationStepData.lastName
                )
                registrationLocalRepository.saveState(registrationStepData.addressState)
            }

    /**
     * Terms carry no payload, so the shared Terms object is sent as the step data.
     */
    fun submitTermsStep(): Completable =
        submitRegistrationStep("terms", RegistrationStepBody.Data.Terms)

    /**
     * The caller's step enum replaces the default that submitRegistrationStep would derive from
     * the data.
     */
    fun submitCreditCardStep(
        stripeData: RegistrationStepBody.Data.PaymentMethod,
        registrationStepEnum: RegistrationStepEnum,
    ): Completable = submitRegistrationStep(
        "credit_card",
        stripeData,
        registrationStepEnum = registrationStepEnum
    )

    fun submitIxsafenDocuments(ixsafenData: RegistrationStepBody.Data.Ixsafen): Completable =
        submitRegistrationStep("ixsafen_documents", ixsafenData)

    /**
     * The token is passed as ixsafenIdUUid, so it is used as the registration name instead of the
     * stored one.
     */
    fun submitSelfieStep(
        registrationStepData: RegistrationStepBody.Data.Selfie,
        token: String,
    ): Completable =
        submitRegistrationStep("selfie", registrationStepData, token)

    fun submitSignatureStep(signature: RegistrationStepBody.Data.Signature): Completable =
        submitRegistrationStep("signature", signature)

    fun submitDocumentUpload(
        document: RegistrationStepBody.Data.DocumentUpload,
        token: String,
    ): Completable {
        val additionalTrackingData = mutableMapOf<String, String>()
        // The when covers all three document types, so it yields a step name for every upload. For
        // example, DriverLicenseOrId gives "dl_or_id", and its events become
        // "registration_step_completing_dl_or_id" and so on. The extra map then holds an
        // "uploaded_document" entry with the selection's API string; the other two types leave the
        // map empty.
        val analyticsDocumentType = when (document.type) {
            RegistrationStepBody.Data.DocumentUpload.Type.DriverLicense -> "dl"
            RegistrationStepBody.Data.DocumentUpload.Type.IdCard -> "id_card"
            is RegistrationStepBody.Data.DocumentUpload.Type.DriverLicenseOrId -> {
                additionalTrackingData["uploaded_document"] =
                    (document.type as RegistrationStepBody.Data.DocumentUpload.Type.DriverLicenseOrId)
                        .selection.toApiString()
                "dl_or_id"
            }
        }
        return submitRegistrationStep(
            analyticsDocumentType,
            document,
            token,
            additionalTrackingData,
        )
    }

    /**
     * Every step method goes through here. analyticsStepName only builds event names such as
     * "registration_step_failed_phone" and is never sent to the API. By default the step enum
     * comes from RegistrationStepBody.stepFor(data).
     */
    private fun submitRegistrationStep(
        analyticsStepName: String,
        data: RegistrationStepBody.Data,
        ixsafenIdUUid: String? = null,
        additionalTrackingData: Map<String, String> = emptyMap(),
        registrationStepEnum: RegistrationStepEnum = RegistrationStepBody.stepFor(data),
    ): Completable {
        // The body is built eagerly at call time, and its stepEnum is later passed to
        // startCompletingStep.
        val registrationStepBody = RegistrationStepBody.create(data, registrationStepEnum)
        // The registration name is read with blockingFirst at call time, not at subscription, so
        // this blocks the calling thread until the repository emits; a non-null ixsafenIdUUid skips
        // the read and is used as the registration name.
        val registrationName = ixsafenIdUUid ?: registrationLocalRepository.observeRegistrationName().blockingFirst()
        return registrationApi.updateRegistration(registrationName, registrationStepBody)
            .doOnSubscribe { analytics.trackNamedEvent("registration_step_completing_$analyticsStepName", additionalTrackingData) }
            .doOnError { analytics.trackNamedEvent("registration_step_failed_$analyticsStepName", additionalTrackingData) }
            .doOnComplete {
                analytics.trackNamedEvent("registration_step_completed_$analyticsStepName", additionalTrackingData)
                // The local step is recorded only after the server call completes and the
                // completed event is tracked.
                registrationLocalRepository.startCompletingStep(registrationStepBody.stepEnum)
            }
    }
}
