/*
 * One-method contract; each implementation decides which screen opens and which args it reads.
 */
package eg

import android.content.Context
import android.os.Bundle

/**
 * Opens a screen with the given arguments.
 */
interface Router {
    fun navigate(context: Context, args: Bundle)
}
