// Stand-in for the AWS Android SDK S3 model (not served here): object metadata and access lists
// are kept as given.
package com.amazonaws.services.s3.model

class ObjectMetadata {
    var contentType: String? = null
}

enum class CannedAccessControlList { Private, PublicRead }
