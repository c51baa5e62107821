/*
 * Holds the status flag, soft-update flag and version string read from the database.
 */
package com.example.thumbnailmaker.helpers

data class UpdateAppModel(val status: Boolean, val softUpdate: Boolean, val version: String)
