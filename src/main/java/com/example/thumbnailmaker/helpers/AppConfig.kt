/*
 * Holds one setting: whether the unlock dialog should be shown.
 */
package com.example.thumbnailmaker.helpers

data class AppConfig(
    val showUnlockDialog: Boolean
)
