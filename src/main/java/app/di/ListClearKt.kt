/*
 * Calls clear() on each element in order and returns the same list.
 */
package app.di

fun List<Clearable>.clearAll(): List<Clearable> = this.apply { forEach { it.clear() } }
