package app.extensions

import android.os.Bundle
import android.os.Parcelable

/**
 * The list of parcelables stored in [bundle] under [key]; throws when it is missing.
 */
inline fun <reified T : Parcelable> parcelableArrayList(bundle: Bundle, key: String): List<T> =
    bundle.getParcelableArrayListCompat(key)
