/*
 * Requests a configuration refresh when the error is HubError.HubNotFound; other errors do
 * nothing.
 */
package app.activity

import app.rental.HubError

class TransitionErrorHandler(
    private val controller: ActivityController,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is HubError.HubNotFound) {
            controller.configurationRepository.requestRefresh()
        }
    }
}
