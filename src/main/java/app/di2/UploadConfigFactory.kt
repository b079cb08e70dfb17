package app.di2

import app.service.di.EmptyStrings
import app.upload.AwsConfig

object UploadConfigFactory {
    // Part of the base URL after "https://" and before the first dot.
    private fun uploadsSubdirectory(): String =
        EmptyStrings.baseUrl.substringAfter("https://").substringBefore('.')

    fun createUploadConfig(): AwsConfig =
        AwsConfig(
            s3bucketName = EmptyStrings.poolId,
            regionType = EmptyStrings.region,
            awsAccessKeyId = EmptyStrings.defaultKeywords,
            awsSecretKey = EmptyStrings.defaultTags,
            uploadsFolder = "uploads/${uploadsSubdirectory()}"
        )
}
