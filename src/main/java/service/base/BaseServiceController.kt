package service.base

abstract class BaseServiceController<T: BenefitCardState>: ServiceController<T> {

    private var service: T? = null

    override fun setService(service: T) {
        this.service = service
    }

    override fun clear() {
        service = null
    }

    /**
     * Returns null before setService and after clear, so callers must handle its absence.
     */
    fun getService(): T? = service
}
