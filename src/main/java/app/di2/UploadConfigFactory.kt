package app.di2

import app.service.di.EmptyStrings
import app.upload.AwsConfig

object UploadConfigFactory {
    // Part of the base URL after "https://" and before the first dot.
    private fun uploadsSubdirectory(): String =
        EmptyStrings.baseUrl.substringAfter("https://").substringBefore('.')

    fun createUploadConfig(): AwsConfig =
        AwsConfig(
            poolId = EmptyStrings.poolId,
            region = EmptyStrings.region,
            keywords = EmptyStrings.defaultKeywords,
            tags = EmptyStrings.defaultTags,
            rootDirectory = "uploads/${uploadsSubdirectory()}"
        )
}
