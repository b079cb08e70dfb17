/*
 * Receives the set of registration steps that a view should display.
 */
package registration

import com.quavedor.data.registration.model.RegistrationStepEnum

interface RegistrationStepsView {
    fun showSteps(steps: Set<RegistrationStepEnum>)
}
