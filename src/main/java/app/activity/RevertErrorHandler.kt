/*
 * Requests a configuration refresh only when the error is HubError.HubNotFound; other errors are
 * ignored.
 */
package app.activity

import app.rental.HubError

class RevertErrorHandler(
    private val controller: ActivityController,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is HubError.HubNotFound) {
            controller.configurationRepository.requestRefresh()
        }
    }
}
