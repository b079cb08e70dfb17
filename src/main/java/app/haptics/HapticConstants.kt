/*
 * The raw codes stay private and are handed out through functions.
 */
package app.haptics

/**
 * The app's haptic codes, one a kind of feedback; a HapticPlayer tells them apart by value.
 */
object HapticConstants {
    /**
     * Only the fact that the values differ matters here.
     */
    private const val LONG_PRESS = 1
    private const val CLICK = 2

    fun longPressCode(): Int = LONG_PRESS

    fun clickCode(): Int = CLICK
}
