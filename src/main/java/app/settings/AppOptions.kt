/*
 * Holds optional project, app and API key identifiers, each defaulting to null.
 */
package app.settings

class AppOptions(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null,
)
