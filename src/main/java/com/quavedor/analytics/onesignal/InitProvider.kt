/*
 * Startup initializer that registers the OneSignal tracker factory.
 */
package com.quavedor.analytics.onesignal

import com.quavedor.analytics.AbstractInitProvider

class InitProvider : AbstractInitProvider() {
    override val factory = OneSignalAnalyticsSdk.OneSignalSdkFactory
}
