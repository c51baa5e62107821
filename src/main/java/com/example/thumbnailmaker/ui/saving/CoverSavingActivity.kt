package com.example.thumbnailmaker.ui.saving

/**
 * The saving screen of covers, custom sizes, posts and stories; it works as SavingActivity does.
 */
class CoverSavingActivity : SavingActivity()
