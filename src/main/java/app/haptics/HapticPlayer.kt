/*
 * The codes passed to play are the ones HapticConstants hands out.
 */
package app.haptics

/**
 * Plays the haptic feedback of one of the codes in HapticCodes.
 */
interface HapticPlayer {
    fun play(code: Int)
}
