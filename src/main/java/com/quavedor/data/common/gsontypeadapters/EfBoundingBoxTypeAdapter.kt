/*
 * Converts a BoundingBox to a nested JSON array [[swLng, swLat], [neLng, neLat]] and back, with
 * JSON null mapping to a null box in both directions. Only longitude and latitude are carried; any
 * altitude is neither read nor written.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import app.map.style.northeastPoint
import app.map.style.southwestPoint

internal class EfBoundingBoxTypeAdapter : TypeAdapter<BoundingBox>() {
  override fun read(reader: JsonReader): BoundingBox? {
    return when (reader.peek() == JsonToken.NULL) {
      true -> {
        // Consuming the null token leaves the reader positioned at the next value.
        reader.nextNull()
        null
      }
      else -> {
        // The read order must mirror write: outer array, then the southwest pair, then the
        // northeast pair; [[1.0, 2.0], [3.0, 4.0]] gives southwest (1, 2) and northeast (3, 4).
        reader.beginArray()

        reader.beginArray()
        val southwest = Point.fromLngLat(reader.nextDouble(), reader.nextDouble())
        reader.endArray()

        reader.beginArray()

        val northeast = Point.fromLngLat(reader.nextDouble(), reader.nextDouble())
        reader.endArray()

        reader.endArray()

        BoundingBox.fromPoints(southwest, northeast)
      }
    }
  }

  override fun write(writer: JsonWriter, boundingBox: BoundingBox?) {
    when (boundingBox) {
      null -> {
        writer.nullValue()
      }
      else -> {
        val southwest = boundingBox.southwestPoint
        val northeast = boundingBox.northeastPoint

        writer.beginArray()

        writer.beginArray()
        writer.value(southwest.longitude())
        writer.value(southwest.latitude())
        writer.endArray()

        writer.beginArray()
        writer.value(northeast.longitude())
        writer.value(northeast.latitude())
        writer.endArray()

        writer.endArray()
      }
    }
  }
}
