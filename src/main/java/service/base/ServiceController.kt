package service.base

/**
 * The base service sets itself here on create and calls clear on destroy.
 */
interface ServiceController<T: BenefitCardState> {
    fun setService(service: T)
    fun clear()
}
