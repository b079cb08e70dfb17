/*
 * Startup initializer that registers the Firebase tracker factory.
 */
package com.quavedor.analytics.firebase

import com.quavedor.analytics.AbstractInitProvider

class InitProvider : AbstractInitProvider() {
    override val factory = FirebaseAnalyticsSdk.FirebaseSdkFactory
}
