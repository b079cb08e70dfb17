// Stand-in for the ID-capture SDK's document step builder (not served).
package com.ixsafen.android.sdk.capture.ui.options.stepbuilder

import com.ixsafen.android.sdk.capture.ui.options.DocumentCaptureStep
import com.ixsafen.android.sdk.capture.utils.CountryCode

class DocumentCaptureStepBuilder private constructor(private val documentType: String) {
    private var country: CountryCode? = null

    fun withCountry(country: CountryCode): DocumentCaptureStepBuilder = apply { this.country = country }

    fun build(): DocumentCaptureStep = DocumentCaptureStep(documentType, country)

    companion object {
        @JvmStatic
        fun forDrivingLicence(): DocumentCaptureStepBuilder = DocumentCaptureStepBuilder("DRIVING_LICENCE")
    }
}
