/*
 * Contract for attaching a service view and later releasing it.
 */
package service.base

import service.ServiceView

interface ServiceController<T: ServiceView> {
    fun setService(service: T)
    fun clear()
}
