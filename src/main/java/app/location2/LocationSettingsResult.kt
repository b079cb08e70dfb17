/*
 * Models the outcome of a location settings check: satisfied, fixable through a
 * ResolvableException, or failed with an exception that cannot be resolved. The toString overrides
 * give fixed, readable forms.
 */
package app.location2

sealed class LocationSettingsResult {

    data object Success : LocationSettingsResult() {
        override fun toString(): String = "Success"
    }

    data class Resolvable(
        val resolvableApiException: ResolvableException
    ) : LocationSettingsResult() {

        override fun toString(): String = "Resolvable(resolvableApiException=$resolvableApiException)"
    }

    data class Unresolvable(
        val exception: Exception
    ) : LocationSettingsResult() {

        override fun toString(): String = "Unresolvable(exception=$exception)"
    }
}
