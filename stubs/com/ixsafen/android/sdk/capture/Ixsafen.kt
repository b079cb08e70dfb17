// Stand-in for the third-party ID-capture SDK (com.ixsafen.android.sdk.capture, not served by any registry here):
// the client entry points the app calls. startActivityForResult starts the SDK's capture screen as an intent with
// action IxsafenFactory.ACTION_CAPTURE (no such screen exists here: a test answers it as Robolectric lets it, with a
// shadow activity result); handleActivityResult reads the captured document and face ids from a RESULT_OK result's
// extras (EXTRA_DOCUMENT_FRONT_ID, EXTRA_DOCUMENT_BACK_ID, EXTRA_FACE_ID) and reports userCompleted, an error when
// they are missing, and userExited for any other result code.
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
        const val ACTION_CAPTURE = "com.ixsafen.android.sdk.capture.CAPTURE"
        const val EXTRA_DOCUMENT_FRONT_ID = "document_front_id"
        const val EXTRA_DOCUMENT_BACK_ID = "document_back_id"
        const val EXTRA_FACE_ID = "face_id"

        /** The config of the last started flow. */
        @JvmStatic
        var lastConfig: IxsafenConfig? = null
            private set

        @JvmStatic
        fun create(context: Context): IxsafenFactory = IxsafenFactory(object : Ixsafen {
            @Suppress("DEPRECATION")
            override fun startActivityForResult(fragment: Fragment, requestCode: Int, config: IxsafenConfig) {
                lastConfig = config
                fragment.startActivityForResult(Intent(ACTION_CAPTURE).setPackage(fragment.requireContext().packageName), requestCode)
            }

            override fun handleActivityResult(resultCode: Int, intent: Intent?, callback: Ixsafen.IxsafenResultListener) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.userExited(ExitCode.USER_LEFT_ACTIVITY)
                    return
                }
                val front = intent?.getStringExtra(EXTRA_DOCUMENT_FRONT_ID)
                val back = intent?.getStringExtra(EXTRA_DOCUMENT_BACK_ID)
                val face = intent?.getStringExtra(EXTRA_FACE_ID)
                if (front == null || back == null || face == null) callback.onError(IxsafenException("No captures"))
                else callback.userCompleted(Captures(Captures.Document(Captures.DocumentSide(front), Captures.DocumentSide(back)), Captures.Face(face)))
            }
        })
    }
}
