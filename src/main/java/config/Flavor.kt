/*
 * Fixes the address options to one value, CURRENT; the private constructor leaves no way to make
 * another combination.
 */
package config

/**
 * The running flavour's address form options (EditAddressFragment): whether it asks for a state and whether it
 * hides the postcode. The registration's profile step shows both fields, and so does this flavour.
 */
class Flavor private constructor(val hasStateField: Boolean, val hidesPostcode: Boolean) {

    companion object {
        val CURRENT = Flavor(hasStateField = true, hidesPostcode = false)
    }
}
