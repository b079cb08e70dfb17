/*
 * Extension functions map each identification document type to a front image key string, a back
 * image key string and a header title string resource. The when expressions have no else branch,
 * so any new document type needs its own case in all three.
 */
package app.di.documentupload

import com.quavedor.register.core.data.IdentificationDocumentType
import app.di.StringResources

fun IdentificationDocumentType.getFrontImageKey() =
    when (this) {
        IdentificationDocumentType.DRIVER_LICENSE -> "front_driver_license"
        IdentificationDocumentType.ID_CARD -> "front_id"
    }

fun IdentificationDocumentType.getBackImageKey() =
    when (this) {
        IdentificationDocumentType.DRIVER_LICENSE -> "back_driver_license"
        IdentificationDocumentType.ID_CARD -> "back_id"
    }

fun IdentificationDocumentType.getTitleResource(): Int =
    when (this) {
        IdentificationDocumentType.DRIVER_LICENSE -> StringResources.license_step__header__title
        IdentificationDocumentType.ID_CARD -> StringResources.identity_step__header__title
    }
