/*
 * The two concrete systems that distances are formatted in.
 */
package app.di.cache

enum class DistanceUnits {
    IMPERIAL,
    METRIC;
}
