/*
 * Serializable data holder for one onboarding page's images, heading and detail text.
 */
package com.example.thumbnailmaker.ui.onBoarding.model

import java.io.Serializable

data class OnboardingModel(
    val mainImg: Int = 0,
    val headingImg: Int = 0,
    val heading: String = "",
    val detailtext: String = ""
) : Serializable
