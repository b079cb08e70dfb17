/*
 * Value pair of system and fleet IDs, equal when both strings match.
 */
package app.di.network

data class SystemFleet(
    val systemId: String,
    val fleetId: String
)
