/*
 * Map helpers: drop null values behind a cast the filter makes sound, and split one key's value
 * off a copy while the receiver stays unchanged.
 */
package app.extensions

@Suppress("UNCHECKED_CAST")
internal fun <K, V : Any> Map<K, V?>.filterNonNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

internal fun <K, V> Map<K, V>.partitionByKey(key: K): Pair<V?, Map<K, V>> = toMutableMap().let { it.remove(key) to it }

@Suppress("UNCHECKED_CAST")
internal fun <K, V> Map<K?, V>.partitionByNullKey() = partitionByKey(null) as Pair<V?, Map<K, V>>
