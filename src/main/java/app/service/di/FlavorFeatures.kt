/*
 * The getter always returns false, so every help check in this flavour reads false.
 */
package app.service.di

/**
 * Flavour switches read where no FlavorConfig instance is at hand; like FlavorConfig's defaults
 * (which this flavour keeps), help is off.
 */
object FlavorFeatures {
    val isHelpEnabled: Boolean get() = false
}
