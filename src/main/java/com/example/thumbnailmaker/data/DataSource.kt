package com.example.thumbnailmaker.data

import android.content.Context
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.ui.coverMaker.models.CoverCategoryModel
import com.example.thumbnailmaker.ui.coverMaker.models.CoverModel
import com.example.thumbnailmaker.ui.main.model.TabModel

/** Fixed lists behind the cover maker, the custom size picker and the main screen's tabs. */
object DataSource {
    /** Cover sizes in pixels by platform; image names a drawable. */
    fun buildCoversDataSource(context: Context): List<CoverCategoryModel> = listOf(
        CoverCategoryModel(context.getString(R.string.cover_youtube), listOf(
            CoverModel(context.getString(R.string.cover_channel_art), "ic_cover_youtube", 2560, 1440),
            CoverModel(context.getString(R.string.cover_thumbnail), "ic_cover_youtube", 1280, 720))),
        CoverCategoryModel(context.getString(R.string.cover_facebook), listOf(
            CoverModel(context.getString(R.string.cover_cover), "ic_cover_facebook", 820, 312),
            CoverModel(context.getString(R.string.cover_post), "ic_cover_facebook", 1200, 630))),
        CoverCategoryModel(context.getString(R.string.cover_twitter), listOf(
            CoverModel(context.getString(R.string.cover_header), "ic_cover_twitter", 1500, 500),
            CoverModel(context.getString(R.string.cover_post), "ic_cover_twitter", 1600, 900))),
        CoverCategoryModel(context.getString(R.string.cover_instagram), listOf(
            CoverModel(context.getString(R.string.cover_post), "ic_cover_instagram", 1080, 1080),
            CoverModel(context.getString(R.string.cover_story), "ic_cover_instagram", 1080, 1920)))
    )

    /** Aspect sizes for a custom design; the first (0 x 0) asks for a size of one's own. */
    fun buildCustomThumbDataSource(): List<CoverModel> = listOf(
        CoverModel("custom", "ic_custom_size", 0, 0),
        CoverModel("16:9", "ic_custom_size", 1920, 1080),
        CoverModel("1:1", "ic_custom_size", 1080, 1080),
        CoverModel("4:5", "ic_custom_size", 1080, 1350),
        CoverModel("9:16", "ic_custom_size", 1080, 1920),
        CoverModel("3:1", "ic_custom_size", 1500, 500)
    )

    /** The main screen's tabs, in the order MainFragment switches on: templates, logos, posts, stories. */
    fun mainTabsSource(context: Context): List<TabModel> = listOf(
        TabModel(context.getString(R.string.tab_templates), R.drawable.ic_thousand_temp_ic, listOf("#B24592", "#D25285", "#F15F79")),
        TabModel(context.getString(R.string.tab_logos), R.drawable.ic_alpha_pen_ic, listOf("#F7971E", "#F9B524", "#FFD200")),
        TabModel(context.getString(R.string.tab_posts), R.drawable.ic_collage_ic, listOf("#185A9D", "#2E95A0", "#43CEA2")),
        TabModel(context.getString(R.string.tab_stories), R.drawable.ic_sticker_onboarding, listOf("#7B4397", "#AC3363", "#DC2430"))
    )
}
