/*
 * Lists, without duplicates, the registration steps that the finalize call rejected.
 */
package app.provide.services

import com.quavedor.data.registration.model.RegistrationStepEnum

data class RegisterFinalizeErrorThrowable(
    val stepsThatNeedRetake: Set<RegistrationStepEnum>
) : Throwable()
