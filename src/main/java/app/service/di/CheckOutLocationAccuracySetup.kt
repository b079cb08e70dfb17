/*
 * Groups the check-out location timing and accuracy limits, and BrandFlavorConfig uses all four
 * defaults.
 */
package app.service.di

import org.threeten.bp.Duration

data class CheckOutLocationAccuracySetup(
    val freshnessThreshold: Duration = Duration.ofSeconds(20),
    val desiredAccuracyTimeout: Duration = Duration.ofSeconds(5),
    val desiredAccuracy: Int = 32,
    val fallbackAccuracy: Int = 50,
)
