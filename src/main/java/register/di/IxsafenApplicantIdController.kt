/*
 * Both loaders ask the API for a new applicant and log the same analytics event, but only after
 * the API has answered. loadForRegistration first reads the stored registration token and sends it
 * with the create request, so no request is made without a token.
 */
package register.di

import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import app.provide.services.RegistrationRepository2
import com.quavedor.register.ixsafen.model.IxsafenApplicant
import io.reactivex.Single

/**
 * Loads the identity-check applicant (id and SDK token) for the running registration or for an
 * update from the account settings.
 */
class IxsafenApplicantIdController(
    private val ixsafenApplicantApi: IxsafenApplicantApi,
    private val registrationRepository: RegistrationRepository2,
    private val tracker: Tracker
) {

    /**
     * Fails with NoSuchElementException when no registration is in progress.
     */
    fun loadForRegistration(): Single<IxsafenApplicant> =
        registrationRepository.getTokenSingle()
            .toSingle()
            .flatMap { ixsafenApplicantApi.createRegistrationApplicant(it) }
            .doOnSuccess { tracker.trackEvent(AnalyticsEvent.StandardEvent("ixsafen_applicant_loaded", emptyMap())) }

    /**
     * Sends no registration token, so the applicant is made for the signed-in user; the event name
     * is the same as in loadForRegistration.
     */
    fun loadForUpdate(): Single<IxsafenApplicant> =
        ixsafenApplicantApi.createApplicant()
            .doOnSuccess { tracker.trackEvent(AnalyticsEvent.StandardEvent("ixsafen_applicant_loaded", emptyMap())) }
}
