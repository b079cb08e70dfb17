/*
 * Enumerates the four sides: left, right, top and bottom.
 */
package position

enum class Side { LEFT, RIGHT, TOP, BOTTOM }
