/*
 * Callbacks a registration screen implements: showing the process, a single step, the welcome and
 * finalize states, and the leave prompt with its answer.
 */
package registration

import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.model.RegistrationProcess
import mvp.BaseView

interface RegistrationView : BaseView {
    fun showLeaveConfirmation()
    fun showFinalize()
    fun showProcess(process: RegistrationProcess)
    fun showStep(step: RegistrationStepEnum)
    fun onLeaveConfirmed(confirmed: Boolean)
    fun showWelcome()
}
