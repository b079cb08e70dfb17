/*
 * Maps each identification document type to a fixed string, and any new enum value needs its own
 * branch.
 */
package app.provide.services

import com.quavedor.register.core.data.IdentificationDocumentType

fun IdentificationDocumentType.toApiString(): String =
    when (this) {
        IdentificationDocumentType.DRIVER_LICENSE -> "dl"
        IdentificationDocumentType.ID_CARD -> "id_card"
    }
