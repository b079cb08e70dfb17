package app.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * The parcelable stored under [key]; throws when it is missing.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T =
    requireNotNull(BundleCompat.getParcelable(this, key, T::class.java)) { "Missing value for $key" }

/**
 * The list of parcelables stored under [key]; throws when it is missing.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableArrayListCompat(key: String): ArrayList<T> =
    requireNotNull(BundleCompat.getParcelableArrayList(this, key, T::class.java)) { "Missing value for $key" }

/**
 * The value stored under [key] as [T]; throws when it is missing or of another type.
 */
@Suppress("DEPRECATION")
inline fun <reified T> Bundle.extractSerializable(key: String): T =
    get(key) as? T ?: throw IllegalArgumentException("Missing value for $key")

/**
 * The serializable stored under [key]; throws when it is missing.
 */
inline fun <reified T : java.io.Serializable> Bundle.getSerializableCompat(key: String): T =
    requireNotNull(BundleCompat.getSerializable(this, key, T::class.java)) { "Missing value for $key" }
