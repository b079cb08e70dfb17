package com.quavedor.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Used when JsonElement should be deserialized as Json String instead of JsonElement object
 */
class JsonAsStringDeserializer : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String {
        // Any element, object, array or primitive, comes back as its JSON text; a string value
        // keeps its quotes.
        return json.toString()
    }
}
