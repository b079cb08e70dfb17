package com.quavedor.data.profile.model

import app.extensions.partitionByNullKey
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class LegalDocumentMapAdapter(
    private val delegate: TypeAdapter<List<LegalDocumentTypeAdapterFactory.LegalDocumentHelper>>
) : TypeAdapter<Map<DocumentType?, DocumentStatus>>() {

    /**
     * If an id appears twice, the later entry's state wins because associate keeps the last value
     * per key.
     */
    override fun read(reader: JsonReader): Map<DocumentType?, DocumentStatus> {
        return delegate.read(reader)
            .associate { it.document to it.state }
            // A document id that is not a known DocumentType is read as a null key; those entries are split off here.
            .partitionByNullKey()
            .second.toMap<DocumentType?, DocumentStatus>()
    }

    /**
     * Writes back the list form, one object per map entry, in map iteration order.
     */
    override fun write(writer: JsonWriter, value: Map<DocumentType?, DocumentStatus>) {
        delegate.write(writer, value.map {
            LegalDocumentTypeAdapterFactory.LegalDocumentHelper(
                document = it.key,
                state = it.value
            )
        })
    }
}
