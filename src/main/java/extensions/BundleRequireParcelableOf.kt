package extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * The parcelable value of type [T] stored under [key]; fails with IllegalStateException when it is
 * missing.
 */
inline fun <reified T : Parcelable> Bundle.requireParcelable(key: String): T =
    checkNotNull(BundleCompat.getParcelable(this, key, T::class.java)) { "Missing parcelable argument $key" }
