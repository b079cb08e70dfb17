/*
 * Data holder wrapping a single RegistrationStepEnum value as step.
 */
package app.registration.model

import com.quavedor.data.registration.model.RegistrationStepEnum

data class StepWithFailureDetails(val step: RegistrationStepEnum)
