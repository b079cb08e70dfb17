/*
 * Lets a map of models travel as a plain JSON array. The factory claims only the configured map
 * type. Its adapter reads a list of values and indexes it with keySelector, or writes the map's
 * values back as a list. Keys never appear in the JSON and are recomputed on each read.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class ModelListToMapTypeAdapterFactory<V, K>(
  private val keySelector: (V) -> K,
  private val mapTypeToken: TypeToken<out Map<K, V>>,
  private val valueTypeToken: TypeToken<V>
) : TypeAdapterFactory {
  @Suppress("UNCHECKED_CAST")
  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    if (mapTypeToken != type) return null

    return ModelListToMapTypeAdapter(keySelector, gson, valueTypeToken) as TypeAdapter<T>
  }

  companion object;
  private class ModelListToMapTypeAdapter<K, V>(
    private val keySelector: (V) -> K,
    private val gson: Gson,
    private val valueTypeToken: TypeToken<V>
  ) : TypeAdapter<Map<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    private val listAdapter: TypeAdapter<List<V>> by lazy {
      gson.getAdapter(
        TypeToken.getParameterized(List::class.java, valueTypeToken.type) as TypeToken<List<V>>
      ) as TypeAdapter<List<V>>
    }

    override fun read(reader: JsonReader): Map<K, V> {
      val aList = listAdapter.read(reader)
      // When two elements share a key, associateBy keeps the later one.
      return aList.associateBy(keySelector)
    }

    override fun write(writer: JsonWriter, value: Map<K, V>) {
      // Values are written in the map's iteration order.
      val list = value.values.toList()
      listAdapter.write(writer, list)
    }
  }
}
