/*
 * Serializes a document-upload step into one flat JSON object for Gson. First, the top-level
 * entries of each raw JSON payload string are merged into the object. Then the front and back
 * object-key fields are added, with names that depend on the upload type. The keys are added after
 * the payloads, so they replace any payload entry with the same name.
 */
package com.quavedor.register.core.data

import com.quavedor.register.core.data.model.RegistrationStepBody
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DocumentUploadSerializer : JsonSerializer<RegistrationStepBody.Data.DocumentUpload> {
    override fun serialize(
        src: RegistrationStepBody.Data.DocumentUpload,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonObject().apply {
        // Entries are merged in list order, so a key repeated in a later payload overwrites the
        // earlier value; a payload that isn't a JSON object makes parsing throw.
        src.rawJsonPayload.forEach { rawJsonPayload ->
            JsonParser.parseString(rawJsonPayload).asJsonObject.entrySet()?.forEach { (key, jsonElement) ->
                add(key, jsonElement)
            }
        }
        // Both plain types use the generic key names, with no document prefix.
        if (src.type == RegistrationStepBody.Data.DocumentUpload.Type.DriverLicense ||
            src.type == RegistrationStepBody.Data.DocumentUpload.Type.IdCard) {
            add("front_s3_object_key", JsonPrimitive(src.frontS3ObjectKey))
            add("back_s3_object_key", JsonPrimitive(src.backS3ObjectKey))
        } else if(src.type is RegistrationStepBody.Data.DocumentUpload.Type.DriverLicenseOrId) {
            // The chosen document only affects the key names. A null selection adds no key fields,
            // so the output holds only the payload entries.
            when((src.type as RegistrationStepBody.Data.DocumentUpload.Type.DriverLicenseOrId).selection) {
                IdentificationDocumentType.DRIVER_LICENSE -> {
                    add("driver_license_front_s3_object_key", JsonPrimitive(src.frontS3ObjectKey))
                    add("driver_license_back_s3_object_key", JsonPrimitive(src.backS3ObjectKey))
                }
                IdentificationDocumentType.ID_CARD -> {
                    add("identity_card_front_s3_object_key", JsonPrimitive(src.frontS3ObjectKey))
                    add("identity_card_back_s3_object_key", JsonPrimitive(src.backS3ObjectKey))
                }
                null -> {
                    // Do nothing
                }
            }
        }
    }
}
