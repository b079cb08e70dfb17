/*
 * Maps a boolean flag to ToggleState, true to On and false to Off.
 */
package app.state2

internal fun toState(enabled: Boolean): ToggleState = if (enabled) ToggleState.On else ToggleState.Off
