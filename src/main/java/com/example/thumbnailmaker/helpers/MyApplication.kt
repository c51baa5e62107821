package com.example.thumbnailmaker.helpers

/**
 * File-private, so the same name declared in another file does not clash.
 */
private const val LOG_TAG = "AppOpenAdManager"
