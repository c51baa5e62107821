/*
 * Builds and holds one Amazon S3 client for the app: initClient pairs a Cognito caching
 * credentials provider, created from the given context, with the region constant. s3Client stays
 * null until initClient has run, so callers reach it through AWSClient.shared only after that
 * call.
 */
package com.example.thumbnailmaker.helpers

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client

class AWSClient {
    companion object {
        private const val region = "us-west-2"
        private const val app = "ThumbnailMaker"
        val shared = AWSClient()

        const val defaultBucket = "applux"
        const val baseURL = "https://storage.example/$app"
    }

    var s3Client: AmazonS3Client? = null

    fun initClient(context: Context) {
        // -- Credentials
        //Identity pool ID
        val COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID"
        //Region of Amazon Cognito identity pool
        val COGNITO_POOL_REGION = Regions.US_WEST_2
        val credentialsProvider = CognitoCachingCredentialsProvider(context, COGNITO_POOL_ID, COGNITO_POOL_REGION)

        val region = Region.getRegion(region)
        s3Client = AmazonS3Client(credentialsProvider, region)
    }
}
