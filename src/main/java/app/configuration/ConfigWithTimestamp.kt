/*
 * Stored configuration JSON paired with the clock millis of its successful fetch.
 */
package app.configuration

import com.google.gson.JsonObject

data class ConfigWithTimestamp(
        val lastSuccessConfigTimestamp: Long,
        val configJsonObject: JsonObject)
