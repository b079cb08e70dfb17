/*
 * Waits for an incoming SMS through the Play services SMS User Consent flow and passes the message
 * text to a callback once the user allows it. As a lifecycle observer, it starts the consent
 * listener in onCreate, registers the broadcast receiver on the host activity in onStart and
 * unregisters it in onStop. Broadcasts that arrive while the host is stopped are therefore not
 * handled. A successful SMS_RETRIEVED broadcast carries a consent intent, which is launched
 * through the result launcher. Only an OK result with a non-null message reaches
 * handleOtpMessageCallback; every other outcome is only logged.
 */
package com.quavedor.feature.register.phonenumber.phoneconfirmation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber
import logging.AppLogger

class SmsRetrieverOtpConsentRequester(
    private val fragment: Fragment,
    private val handleOtpMessageCallback: (String) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Registration runs during construction. The fragment rejects activity result registration
     * once it is past CREATED, so the requester has to be built early in the fragment's life.
     */
    private val consentLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            // A result code other than OK, or an OK result without a data intent, is treated as
            // consent not given.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) {
                    handleOtpMessageCallback(message)
                } else {
                    AppLogger.log(Timber.Forest, "SMS Message was null")
                }
            } else {
                AppLogger.log(Timber.Forest, "SmsRetriever consent denied")
            }
        }

    /**
     * onReceive checks the action itself as well as relying on the filter, and any other action is
     * ignored without logging.
     */
    private val smsRetrievedReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val retrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (retrieverStatus.statusCode) {
                    // On success only the consent intent is read here; the SMS text itself comes
                    // back later in consentLauncher's result.
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = extras.getParcelable<Intent>(
                            SmsRetriever.EXTRA_CONSENT_INTENT
                        )
                        // If the consent activity cannot be launched, the error is logged and the
                        // callback is never called for this message.
                        try {
                            // Start activity to show consent dialog to user
                            consentLauncher.launch(consentIntent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e(e,"Can't start sms retriever activity result")
                        }
                    }
                    // Nothing restarts listening here; startSmsUserConsent is only called from
                    // onCreate.
                    CommonStatusCodes.TIMEOUT -> {
                        Timber.d("Sms retriever timed out")
                    }
                    else -> {
                        Timber.d("Unknown sms retriever status:" + retrieverStatus.statusCode)
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Passing null as the sender lets a message from any sender trigger the consent prompt.
        SmsRetriever.getClient(fragment.requireContext())
            .startSmsUserConsent(null)
            .addOnFailureListener { Timber.e(it,"SmsRetriever cannot be started") }
            .addOnSuccessListener { Timber.d("SmsRetriever started") }
    }

    override fun onStart(owner: LifecycleOwner) {
        // From TIRAMISU on, the export flag is passed. EXPORTED is needed because the broadcast
        // comes from Play services, a different app, while SEND_PERMISSION limits senders to
        // holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.requireActivity().registerReceiver(smsRetrievedReceiver,
                                                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                                                        SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            fragment.requireActivity().registerReceiver(smsRetrievedReceiver,
                                                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                                                        SmsRetriever.SEND_PERMISSION, null)
        }
    }

    /**
     * This pairs with onStart on the same activity. unregisterReceiver throws if the receiver is
     * not currently registered.
     */
    override fun onStop(owner: LifecycleOwner) {
        fragment.requireActivity().unregisterReceiver(smsRetrievedReceiver)
    }

}
