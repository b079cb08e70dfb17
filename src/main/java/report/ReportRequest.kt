package report

/**
 * Body of a problem report (v1/damage_reports): one of reservationId or rentalId, the description, the keys of the
 * selected tags and the S3 keys of the uploaded photos.
 */
data class ReportRequest(
    val reservationId: String?,
    val rentalId: String?,
    val description: String,
    val selectedTags: List<String>,
    val photoS3Keys: List<String>,
)
