/*
 * Defines the Parcelable navigation choices, skip or back, and pairs each choice with the
 * identification document type it applies to.
 */
package com.quavedor.feature.documentupload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.quavedor.register.core.data.IdentificationDocumentType

internal class DocumentSelectionParentSpec {
    @Parcelize
    enum class Navigation : Parcelable {
        SKIP, BACK
    }

    @Parcelize
    data class NavigationSpec(
        val forDocument: IdentificationDocumentType,
        val navigation: Navigation
    ) : Parcelable
}
