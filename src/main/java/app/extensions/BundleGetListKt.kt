package app.extensions

import android.os.Bundle

/**
 * Reads back a list that bundleOf stored (a List goes in as a Serializable); a missing key reads as an empty list.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Bundle.getList(key: String): List<T> = (get(key) as? List<T>).orEmpty()
