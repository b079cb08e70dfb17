// Stand-in for the Intercom Android SDK's messenger screen (see ../Intercom.kt): an empty activity.
package io.intercom.android.sdk.activities

import android.app.Activity

class IntercomRootActivity : Activity()
