/*
 * Name and birth date for identification; middleName and birthDate may be null.
 */
package app.checkout.navigation

import org.threeten.bp.LocalDate

internal data class IdentificationViewData(
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val birthDate: LocalDate?,
)
