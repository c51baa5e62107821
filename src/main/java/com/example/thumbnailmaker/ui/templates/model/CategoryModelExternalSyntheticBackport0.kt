/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.example.thumbnailmaker.ui.templates.model

class CategoryModelExternalSyntheticBackport0
