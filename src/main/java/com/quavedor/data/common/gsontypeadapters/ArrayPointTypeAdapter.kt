/*
 * Converts a position array such as [lng, lat] or [lng, lat, alt] to a Point and back, with
 * longitude read before latitude.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.mapbox.geojson.Point

internal class ArrayPointTypeAdapter : TypeAdapter<Point>() {
  override fun read(reader: JsonReader): Point {
    if (reader.peek() != JsonToken.BEGIN_ARRAY) {
      throw IllegalStateException("Wrong type, couldn't parse position gson - first element was ${reader.peek()}")
    }

    reader.beginArray()

    val longitude = reader.nextDouble()

    val latitude = reader.nextDouble()

    // Altitude is read only when a third number follows; otherwise the array closes after two
    // values, so [10.0, 20.0] gives a two-coordinate Point.
    val altitude = when (reader.peek()) {
      JsonToken.NUMBER -> {
        reader.nextDouble()
      }
      else -> {
        null
      }
    }

    reader.endArray()

    return when {
      altitude == null ->
        Point.fromLngLat(longitude, latitude)
      else ->
        Point.fromLngLat(longitude, latitude, altitude)
    }
  }

  override fun write(out: JsonWriter, value: Point) {
    out.beginArray()
    // Writes every coordinate the Point holds, so a Point with altitude round-trips as three
    // numbers.
    value.coordinates().forEach(out::value)
    out.endArray()
  }
}
