/*
 * Holds the generic icon name and the color used to tint it.
 */
package icons

data class ColoredIconData(val genericIconName: String, val color: Int)
