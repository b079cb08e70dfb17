/*
 * Registers the SDK's network-loss receiver for connectivity broadcasts, then creates the upload
 * component. The receiver lets the SDK pause and resume transfers when connectivity changes.
 */
package app.upload

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.ui.ErrorTrackerProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler

object UploadModule {

    /**
     * Use the application context so that the receiver is tied to the app's lifetime.
     */
    fun createUploadComponent(
            applicationContext: Context,
            errorTrackerComponent: ErrorTrackerProvider,
            awsConfig: AwsConfig
    ): UploadComponent {
        applicationContext.registerReceiver(
                TransferNetworkLossHandler.getInstance(applicationContext),
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        return UploadComponent.factory.create(
                applicationContext,
                awsConfig,
                errorTrackerComponent
        )
    }

}
