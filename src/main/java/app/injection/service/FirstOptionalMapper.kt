/*
 * Picks the first rental system of a list and wraps it as an Optional. For an empty list,
 * firstOrNull's null is what goes to toOptional.
 */
package app.injection.service

import app.extensions.Optional
import app.extensions.toOptional
import com.quavedor.data.configuration.model.RentalSystem

internal object FirstOptionalMapper : (List<RentalSystem>) -> Optional<RentalSystem> {
    override fun invoke(systems: List<RentalSystem>): Optional<RentalSystem> = systems
        .firstOrNull()
        .toOptional()
}
