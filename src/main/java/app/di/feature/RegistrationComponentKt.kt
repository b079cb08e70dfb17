package app.di.feature

import android.content.Context

/**
 * Reads the component from the application context; the cast throws if the application does not
 * implement RegistrationComponentProvider.
 */
val Context.registrationComponent: RegistrationComponent
    get() = (applicationContext as RegistrationComponentProvider).component
