package app.di.feature

import android.content.Context
import app.di.appComponent

/**
 * The app's one registration component, as the app component holds it.
 */
fun getRegistrationComponent(context: Context): RegistrationComponent = context.appComponent.registrationComponent()
