/*
 * Turns plate text into a renderer for one country, or returns a failure.
 */
package licenseplate

import android.content.Context
import result.Result

interface PlateRendererFactory {

    val countryCode: String

    fun createRenderer(plateText: String, context: Context): Result<Throwable, PlateRenderer>

}
