/*
 * Forwards a scan request unchanged to ScanQrCodeActivity.launch, which puts the handler, style
 * and launch context into the intent.
 */
package com.quavedor.qr

import android.content.Context
import android.os.Bundle

object ScanQrLauncher {

    fun launch(
            context: Context,
            qrHandler: QrHandler,
            qrStyleOverride: QrStyleOverride,
            launchContext: Bundle?
    ) {
        ScanQrCodeActivity.launch(context, qrHandler, qrStyleOverride, launchContext)
    }
}
