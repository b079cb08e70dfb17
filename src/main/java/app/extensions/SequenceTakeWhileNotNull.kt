package app.extensions

/**
 * The leading elements up to the first null, without it; nothing after a null is read.
 */
fun <T : Any> Sequence<T?>.takeWhileNotNull(): Sequence<T> =
    takeWhile { it != null }.map { it!! }
