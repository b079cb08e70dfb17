package app.location2

/**
 * Results of the query for location
 */
internal sealed class LocationResult {
    /** User hasn't granted the app the required location permissions */
    data object PermissionNotGranted : LocationResult()

    /**
     * System settings are inadequate to receive the requested location
     *
     * @param resolvableException the exception through which the inadequate settings can be resolved
     */
    internal data class SettingsInadequate(val resolvableException: ResolvableException) :
            LocationResult()
}
