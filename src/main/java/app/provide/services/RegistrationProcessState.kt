package app.provide.services

import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.model.RegistrationProcess

/**
 * @param steps Ordered steps to completion.
 * @param completedSteps Steps that have been completed.
 * @param completingSteps Steps which completion has been initiated.
 */
data class RegistrationProcessState(
    val token: String,
    val steps: List<RegistrationStepEnum>,
    val completedSteps: Set<RegistrationStepEnum>,
    val completingSteps: Set<RegistrationStepEnum>,
) {

    /**
     * Computed once at construction, since it is a property with an initializer rather than a
     * getter; every copy recomputes it. A step counts as pending only if it is neither completed
     * nor in progress, so null means no pending step remains in the order.
     */
    val nextStep = steps.firstOrNull { it !in completedSteps && it !in completingSteps }

    val hasProgress: Boolean get() {
        return completedSteps.isNotEmpty() || completingSteps.isNotEmpty()
    }

    /**
     * Moving a step back into progress takes it out of completedSteps, so nextStep skips it either
     * way.
     */
    fun startCompleting(step: RegistrationStepEnum) = copy(
        completedSteps = completedSteps - step,
        completingSteps = completingSteps + step,
    )

    fun completeStep(step: RegistrationStepEnum) = copy(
        completedSteps = completedSteps + step,
        completingSteps = completingSteps - step,
    )

    /**
     * Takes the steps out of both sets, so nextStep asks for them again until completeStep marks
     * them done one by one.
     */
    fun addSteps(steps: Collection<RegistrationStepEnum>) = copy(
        completedSteps = completedSteps - steps,
        completingSteps = completingSteps - steps,
    )

    companion object {
        // Starts with no steps in progress; only the completed set carries over from the process.
        fun fromProcess(registration: RegistrationProcess): RegistrationProcessState {
            return RegistrationProcessState(
                token = registration.token,
                steps = registration.steps.filterNotNull(),
                completedSteps = registration.completedSteps,
                completingSteps = emptySet(),
            )
        }
    }
}
