package extensions

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * The serializable value of type [T] stored under [key]; fails with IllegalStateException when it
 * is missing.
 */
inline fun <reified T : Serializable> Bundle.extractSerializable(key: String): T =
    checkNotNull(BundleCompat.getSerializable(this, key, T::class.java)) { "Missing serializable argument $key" }
