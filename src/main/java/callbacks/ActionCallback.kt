/*
 * A single-method fun interface, so a plain Kotlin lambda can implement it.
 */
package callbacks

fun interface ActionCallback {
    fun onActionConfirmed()
}
