/*
 * Holds a plate number with an optional kind that may be null.
 */
package licenseplate

data class LicensePlate(val kind: String?, val number: String)
