/*
 * Wraps non-null text in a LicensePlate built from SystemIdMatcher's result; null text gives null.
 */
package app.di.network

import licenseplate.LicensePlate

fun createLink(
    text: String?,
    number: Int,
    systemId: String
): LicensePlate? {
    return when (text) {
        null -> null
        else -> LicensePlate(
            SystemIdMatcher.matcher(text, number, systemId),
            text
        )
    }
}
