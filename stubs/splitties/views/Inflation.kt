// Stands in for Splitties Views (com.louiscad.splitties:splitties-views, not served here): only the layout
// inflation the code calls, as Splitties defines it (a LayoutInflater of the context, the view cast to its type).
package splitties.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

inline fun <reified V : View> Context.inflate(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): V = LayoutInflater.from(this).inflate(layoutResId, parent, attachToRoot) as V
