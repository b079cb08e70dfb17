/*
 * Maps each query parameter name to its first value, so repeated names keep only the first.
 */
package app.extensions

import android.net.Uri

internal fun Uri.queryParametersMap(): Map<String, String?> = queryParameterNames.associateWith { getQueryParameter(it) }
