/*
 * On a HubNotFound error, requests a configuration refresh. Any other error is ignored, and the
 * error is still not handled here.
 */
package app.activity

import app.rental.HubError

class LogTransitionDomainErrorC constructor(
    private val controller: ActivityController): (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    if(e is HubError.HubNotFound){
      controller.configurationRepository.requestRefresh()
    }
  }
}
