package app.extensions

import android.os.Bundle
import android.os.Parcelable

/** The Parcelable stored under [key]; throws when the bundle has none (OkDialog's arguments). */
@Suppress("DEPRECATION")
fun Bundle.requireParcelable(key: String): Parcelable =
    checkNotNull(getParcelable<Parcelable>(key)) { "Missing parcelable argument $key" }
