/*
 * Contract for objects that can report whether they are valid.
 */
package app.extensions

interface Checkable {
    fun isValid(): Boolean
}
