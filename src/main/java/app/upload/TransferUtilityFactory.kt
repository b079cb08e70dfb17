/*
 * Builds a TransferUtility whose S3 client uses the config's credentials and region, with the
 * config's bucket as the default, so callers pass only object keys.
 */
package app.upload

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client

object TransferUtilityFactory {
    /**
     * regionType must name an AWS region such as us-east-1.
     */
    fun createTransferUtility(
            context: Context,
            awsConfig: AwsConfig
    ): TransferUtility =
            TransferUtility
                    .builder()
                    .context(context)
                    .s3Client(
                            AmazonS3Client(
                                    awsConfig.credentials,
                                    Region.getRegion(awsConfig.regionType)
                            )
                    )
                    .defaultBucket(awsConfig.s3bucketName)
                    .build()
}
