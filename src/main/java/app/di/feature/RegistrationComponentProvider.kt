package app.di.feature

/**
 * Implemented by the application object, so registrationComponent can reach the shared component.
 */
interface RegistrationComponentProvider {
    val component: RegistrationComponent
}
