/*
 * Supplies the User-Agent string that UserAgentInterceptor puts on each request.
 */
package app.wiring

interface EventConfig {
    val userAgent: String
}
