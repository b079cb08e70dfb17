package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionsInfo {

    /**
     * Returns 0 below API 30, so callers can compare the version without checking the API level
     * first.
     */
    val sdkExtensionVersion: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getExtensionVersion()
        } else {
            0
        }

    // Only reached on API 30 and above, where SdkExtensions exists.
    private object ExtensionVersionReader {

        // 1000000 is the AD_SERVICES extension id
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
