/*
 * Ids collected for an applicant: licence front and back, country, and selfie.
 */
package ixsafen

data class IxsafenCollectedData(
    val ixsafenApplicantId: String,
    val driverLicenseFrontId: String,
    val driverLicenseBackId: String,
    val driverLicenseCountry: String,
    val selfieId: String,
)
