// Stand-in for the AWS Android SDK credentials (not served here): holds the key id and secret it is
// given; nothing is signed or sent.
package com.amazonaws.auth

interface AWSCredentials {
    val awsAccessKeyId: String
    val awsSecretKey: String
}

class BasicAWSCredentials(
    override val awsAccessKeyId: String,
    override val awsSecretKey: String,
) : AWSCredentials
