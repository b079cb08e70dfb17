/*
 * Declares the registration feature's dependency graph. It exposes the registration repository and
 * controller, and its factory builds it from the core component, an error tracker provider and two
 * lazily supplied dependencies.
 */
package app.di.feature

import account.profile.ProfileRepository
import app.di.CoreComponent
import app.provide.services.RegistrationController
import app.provide.services.RegistrationRepository2
import app.provide.services.RegistrationTokenProvider
import app.ui.ErrorTrackerProvider

interface RegistrationComponent {
    val registrationState: RegistrationRepository2
    val registrationProcessState: RegistrationController

    interface ComponentFactory {
        fun create(
            core: CoreComponent,
            errorTrackerProvider: ErrorTrackerProvider,
            profileRepository: Lazy<ProfileRepository>,
            tokenProvider: Lazy<RegistrationTokenProvider>,
        ): RegistrationComponent
    }

    companion object ComponentHolder {
        /**
         * The factory is created once, when the companion is initialized, and every caller shares
         * it.
         */
        val factory: ComponentFactory = FeatureComponentFactory.builder()
    }
}
