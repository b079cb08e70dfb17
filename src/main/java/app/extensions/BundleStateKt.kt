/*
 * Reads saved screen state out of a Bundle. A missing entry gives null, an empty list or an empty
 * map instead of throwing.
 */
package app.extensions

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.quavedor.common.model.SwitchTag

/**
 * Bundle reads and writes of a screen's saved state (the problem report's context, photos and tags).
 */
@Suppress("DEPRECATION")
fun getParcelable(bundle: Bundle, key: String): Parcelable? = bundle.getParcelable(key)

/** The photo Uris saved under [key]; none saved gives an empty list. */
@Suppress("DEPRECATION")
fun getParcelableArrayList(bundle: Bundle, key: String): List<Uri> = bundle.getParcelableArrayList<Uri>(key).orEmpty()

/**
 * The tag-to-selected map saved under [key] as a bundle of parallel "keys" and "values" arrays; position i of one
 * matches position i of the other.
 */
@Suppress("DEPRECATION")
fun getMap(bundle: Bundle, key: String): Map<SwitchTag, Boolean> {
    // With no nested bundle under the key, nothing was saved, so the map is empty.
    val saved = bundle.getBundle(key) ?: return emptyMap()
    // Each key must be a SwitchTag; any other parcelable type throws a ClassCastException here.
    val keys = saved.getParcelableArray("keys").orEmpty().map { it as SwitchTag }
    val values = saved.getBooleanArray("values") ?: BooleanArray(0)
    // zip stops at the shorter array, so 3 keys with 2 values give 2 entries; the LinkedHashMap
    // keeps them in their saved order.
    return keys.zip(values.toList()).toMap(LinkedHashMap())
}

fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
