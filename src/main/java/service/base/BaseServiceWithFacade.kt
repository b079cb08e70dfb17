/*
 * On create, fetches the controller and registers this service with it. On destroy, clears it, so
 * the controller refers to the service only while it is alive.
 */
package service.base

import service.BaseService
import service.ServiceView

abstract class BaseServiceWithFacade<T: ServiceView,
        C: ServiceController<T>>: BaseService() {

    private lateinit var serviceController: C

    private fun  attachFacade() {
        serviceController = getServiceController()
        // Subclasses must themselves implement T, since this cast is unchecked.
        serviceController.setService(this as T)
    }

    override fun onCreate() {
        super.onCreate()
        attachFacade()
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceController.clear()
    }

    protected abstract fun getServiceController(): C
}
