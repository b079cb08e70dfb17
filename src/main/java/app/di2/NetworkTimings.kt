/*
 * Fixed network settings: a 60-second timeout and two retries.
 */
package app.di2

class NetworkTimings {
    val timeoutSeconds: Long
        get() = 60

    val retryCount: Long
        get() = 2

    companion object
}
