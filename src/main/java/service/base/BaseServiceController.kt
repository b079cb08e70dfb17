/*
 * Holds the attached service view until clear and returns it as nullable, so callers must handle
 * detachment.
 */
package service.base

import service.ServiceView

abstract class BaseServiceController<T: ServiceView>: ServiceController<T> {

    private var service: T? = null

    override fun setService(service: T) {
        this.service = service
    }

    override fun clear() {
        service = null
    }

    fun getService(): T? = service
}
