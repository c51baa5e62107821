/*
 * Defaults allow no-argument construction when a database snapshot is mapped into it.
 */
package com.example.thumbnailmaker.ui.posts.model

import java.io.Serializable

class PostStoryModel (
    var name : String = "",
    var displayName : String = "",
    var count : Int = 0
    ) : Serializable
