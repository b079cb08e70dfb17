/*
 * Holds a replaceable matcher function that returns null until reassigned.
 */
package app.di.network

object SystemIdMatcher {
    var matcher: (
        text: String?,
        number: Int,
        systemId: String
    ) -> String? = { _, _, _ -> null }
}
