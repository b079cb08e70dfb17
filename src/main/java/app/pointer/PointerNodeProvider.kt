/*
 * Exposes the PointerNode through which an implementer receives pointer input.
 */
package app.pointer

interface PointerNodeProvider : c2.f_2.c_2 {
    val pointerNode: PointerNode
}
