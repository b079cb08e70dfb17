/*
 * Request body carrying the S3 object key of an uploaded parking photo.
 */
package altelio

data class AlteLio(
    val s3ObjectKey: String
)
