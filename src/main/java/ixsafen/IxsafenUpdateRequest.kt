package ixsafen

/**
 * The same data as IxsafenCollectedData without the applicant id, with the country given as a code.
 */
data class IxsafenUpdateRequest(
    val driverLicenseCountryCode: String,
    val driverLicenseFrontIxsafenId: String,
    val driverLicenseBackIxsafenId: String,
    val selfieIxsafenId: String,
)
