/*
 * Has two constants only, so a when over it needs no other branch.
 */
package app.state2

/**
 * The two states of a switch.
 */
enum class ToggleState {
    On,
    Off,
}
