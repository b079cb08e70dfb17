/*
 * Checks the Gson adapter that turns a JSON array into a Mapbox Point and back, with and without
 * altitude, and checks that it refuses a JSON object.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.GsonBuilder
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Vehicle and zone positions come from the server as GeoJSON arrays [lng, lat(, alt)]. */
class ArrayPointTypeAdapterTest {

    private val gson = GsonBuilder().registerTypeAdapter(Point::class.java, ArrayPointTypeAdapter()).create()

    @Test
    fun readsTwoAndThreeCoordinatesAndWritesThemBack() {
        val flat = gson.fromJson("[13.4, 52.5]", Point::class.java)
        // Two numbers give no altitude, so the coordinates hold only longitude and latitude.
        assertEquals(listOf(13.4, 52.5), flat.coordinates())
        val high = gson.fromJson("[13.4, 52.5, 34.0]", Point::class.java)
        assertEquals(34.0, high.altitude(), 0.0)
        // Written back as a compact array with the altitude included.
        assertEquals("[13.4,52.5,34.0]", gson.toJson(high, Point::class.java))
    }

    @Test
    fun refusesAnythingButAnArray() {
        assertThrows(IllegalStateException::class.java) {
            // Called on the adapter directly, with no Gson in between.
            ArrayPointTypeAdapter().fromJson("{\"lng\": 13.4}")
        }
    }
}
