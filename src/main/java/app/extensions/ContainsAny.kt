package app.extensions

/**
 * True when the collection holds at least one of the given elements.
 */
fun <T> Collection<T>.containsAny(vararg elements: T): Boolean = elements.any { it in this }
