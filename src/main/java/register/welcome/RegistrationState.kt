/*
 * Lists the idle, dialog, next-screen, in-progress and failure states of registration.
 */
package register.welcome

enum class RegistrationState {
    IDLE,
    SHOW_DIALOG,
    NEXT_SCREEN,
    CANT_CREATE_REGISTRATION,
    REQUEST_LIMIT_EXCEEDED,
    REGISTRATION_IN_PROGRESS
}
