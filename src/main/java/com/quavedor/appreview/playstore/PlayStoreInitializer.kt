/*
 * Startup initializer that hands the Play Store review factory to the shared create-and-register
 * step.
 */
package com.quavedor.appreview.playstore

import appreview.ReviewTypeFactory
import com.quavedor.appreview.AbstractInitProvider

class PlayStoreInitializer : AbstractInitProvider() {
    override val factory: ReviewTypeFactory = PlayStoreInAppReview.Factory
}
