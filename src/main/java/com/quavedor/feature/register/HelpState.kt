/*
 * Sealed, so a when over it must cover all three cases. The resume and restart cases carry the
 * stored RegistrationProcess. EmptyState carries none and is one shared instance.
 */
package com.quavedor.feature.register

import com.quavedor.register.core.data.model.RegistrationProcess

/**
 * How the registration flow starts: fresh (no stored process), resuming a stored process, or
 * dropping a stored process and starting again.
 */
sealed class HelpState {

    data object EmptyState : HelpState()

    /** The user chose to resume the stored registration. */
    data class RentalInProgressState(val process: RegistrationProcess) : HelpState()

    /** The user chose to restart; the stored registration is dropped. */
    data class FinishedRentalState(val process: RegistrationProcess) : HelpState()
}
