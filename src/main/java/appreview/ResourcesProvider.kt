/*
 * Gives access to the Resources of the passed Context, unchanged.
 */
package appreview

import android.content.Context
import android.content.res.Resources

internal object ResourcesProvider {
  fun resourcesFrom(context: Context): Resources {
    return context.resources
  }
}
