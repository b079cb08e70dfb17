package app.location2

/**
 * Implemented by objects wishing to provide a [LocationComponent].
 */
interface LocationComponentProvider {

    /**
     * Read through Context.locationComponent from the application context.
     */
    val locationComponent: LocationComponent
}
