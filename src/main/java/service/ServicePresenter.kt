/*
 * Ties a presenter to a service: view reads the attached service on each access and is null when
 * none is attached, and clear runs the onDestroy hook before the base class clears.
 */
package service

import service.base.BaseServiceController

/**
 * Controller of a service-hosted view: the service attaches itself on create and detaches on destroy.
 */
abstract class ServicePresenter<V : ServiceView> : BaseServiceController<V>() {

    protected val view: V? get() = getService()

    /**
     * Called when the hosting service is destroyed, before the view is dropped.
     */
    open fun onDestroy() {
    }

    override fun clear() {
        onDestroy()
        super.clear()
    }
}
