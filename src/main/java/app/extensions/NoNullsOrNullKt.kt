package app.extensions

/** The list itself when it holds no null, otherwise null. */
fun <T : Any> List<T?>.noNullsOrNull(): List<T>? =
    if (any { it == null }) null else filterNotNull()
