package app.extensions

import android.os.Bundle
import java.io.Serializable

/** The list stored under [key] as a serializable ArrayList (as bundleOf stores a list); throws when absent. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> Bundle.getSerializableArrayList(key: String): List<T> =
    requireNotNull(getSerializable(key) as ArrayList<T>?) { "No list under $key" }
