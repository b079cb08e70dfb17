/*
 * Two callbacks, one for each direction of the switch.
 */
package app.map.di

/** The host of the map hears when the map's flag is switched on or off. */
interface MapNavigationListener {
    fun onFlagEnabled()

    fun onFlagDisabled()
}
