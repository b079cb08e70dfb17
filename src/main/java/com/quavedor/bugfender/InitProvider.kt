/*
 * Init provider that hands the Bugfender tracker factory to its base class.
 */
package com.quavedor.bugfender

import com.quavedor.analytics.AbstractInitProvider

class InitProvider : AbstractInitProvider() {

    override val factory = BugfenderAnalytics.Companion

}
