/*
 * Exception that carries the identification and address validation results, and each defaults to a
 * freshly constructed result.
 */
package account.profile

data class InputException(
    val identificationDataValidationResult: IdentificationDataValidationResult = IdentificationDataValidationResult(),
    val addressDataValidationResult: AddressValidationResult = AddressValidationResult()
) : Throwable()
