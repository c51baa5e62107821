/*
 * One tab: a name, an Int image and color strings for its gradient.
 */
package com.example.thumbnailmaker.ui.main.model

data class TabModel(val name: String, val image: Int, val colors: List<String>)
