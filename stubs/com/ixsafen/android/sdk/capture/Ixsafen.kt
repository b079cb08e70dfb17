// Stand-in for the third-party ID-capture SDK (com.ixsafen.android.sdk.capture, not served by any registry here):
// the client entry points the app calls. It opens no capture screen: startActivityForResult keeps the config,
// and handleActivityResult answers with the captures a caller set in IxsafenFactory.completedCaptures when the
// result code is RESULT_OK, otherwise with userExited.
package com.ixsafen.android.sdk.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.analytics.IxsafenAnalyticsEventListener
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.upload.Captures

interface Ixsafen {
    fun startActivityForResult(fragment: Fragment, requestCode: Int, config: IxsafenConfig)
    fun handleActivityResult(resultCode: Int, intent: Intent?, callback: IxsafenResultListener)

    interface IxsafenResultListener {
        fun userCompleted(captures: Captures)
        fun userExited(exitCode: ExitCode)
        fun onError(exception: IxsafenException)
    }
}

enum class ExitCode { USER_LEFT_ACTIVITY, USER_CONSENT_DENIED, CAMERA_PERMISSION_DENIED }

class IxsafenConfig private constructor(
    val sdkToken: String?,
    val flowSteps: Array<FlowStep>,
    val analyticsEventListener: IxsafenAnalyticsEventListener?,
) {
    class Builder internal constructor(private val context: Context) {
        private var sdkToken: String? = null
        private var flowSteps: Array<FlowStep> = emptyArray()
        private var listener: IxsafenAnalyticsEventListener? = null

        fun withSDKToken(token: String): Builder = apply { sdkToken = token }
        fun withCustomFlow(steps: Array<FlowStep>): Builder = apply { flowSteps = steps }
        fun withAnalyticsEventListener(listener: IxsafenAnalyticsEventListener): Builder = apply { this.listener = listener }
        fun build(): IxsafenConfig = IxsafenConfig(sdkToken, flowSteps, listener)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}

class IxsafenFactory private constructor(val client: Ixsafen) {
    companion object {
        /** The captures the next RESULT_OK result hands to userCompleted (null: the flow reports an error). */
        @JvmStatic
        var completedCaptures: Captures? = null

        /** The config of the last started flow. */
        @JvmStatic
        var lastConfig: IxsafenConfig? = null
            private set

        @JvmStatic
        fun create(context: Context): IxsafenFactory = IxsafenFactory(object : Ixsafen {
            override fun startActivityForResult(fragment: Fragment, requestCode: Int, config: IxsafenConfig) {
                lastConfig = config
            }

            override fun handleActivityResult(resultCode: Int, intent: Intent?, callback: Ixsafen.IxsafenResultListener) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.userExited(ExitCode.USER_LEFT_ACTIVITY)
                    return
                }
                val captures = completedCaptures
                if (captures == null) callback.onError(IxsafenException("No captures"))
                else callback.userCompleted(captures)
            }
        })
    }
}
