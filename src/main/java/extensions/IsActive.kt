package extensions

import android.app.Activity

/**
 * True while the activity can still show a dialog: it exists and is neither finishing nor destroyed.
 */
fun isActive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
