/*
 * Holds the S3 region, bucket, upload folder and key pair that TransferUtilityFactory and
 * ImageUploader read.
 */
package app.upload

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicAWSCredentials

data class AwsConfig(
        val regionType: String,
        val s3bucketName: String,
        private val awsAccessKeyId: String,
        private val awsSecretKey: String,
        val uploadsFolder: String
) {
    /**
     * Built once, on first read.
     */
    val credentials: AWSCredentials by lazy { BasicAWSCredentials(awsAccessKeyId, awsSecretKey) }
}
