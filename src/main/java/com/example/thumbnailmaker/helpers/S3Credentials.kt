/*
 * Supplies one fixed AWS access key ID and secret key through the SDK's AWSCredentials interface.
 */
package com.example.thumbnailmaker.helpers

import com.amazonaws.auth.AWSCredentials

object S3Credentials: AWSCredentials {
    override fun getAWSAccessKeyId(): String {
        return "YOUR_AWS_ACCESS_KEY_ID"
    }

    override fun getAWSSecretKey(): String {
        return "YOUR_AWS_SECRET_KEY"
    }
}
