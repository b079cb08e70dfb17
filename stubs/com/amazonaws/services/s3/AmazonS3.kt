// Stand-in for the AWS Android SDK S3 client and model (not served here): keeps the credentials,
// region and object metadata it is given; talks to no server.
package com.amazonaws.services.s3

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.regions.Region

class AmazonS3Client(val credentials: AWSCredentials, val region: Region)
