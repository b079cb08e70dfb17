// Stand-in for the ID-capture SDK's flow steps (com.ixsafen.android.sdk.capture.ui.options, not served).
package com.ixsafen.android.sdk.capture.ui.options

import com.ixsafen.android.sdk.capture.utils.CountryCode

open class FlowStep(val name: String) {
    companion object {
        @JvmField
        val CAPTURE_FACE = FlowStep("CAPTURE_FACE")
    }
}

class DocumentCaptureStep(val documentType: String, val country: CountryCode?) : FlowStep("CAPTURE_DOCUMENT")
