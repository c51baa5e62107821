package com.example.thumbnailmaker.data.room

import com.example.thumbnailmaker.ui.draft.model.DraftModel

/** The drafts table's entity is DraftModel, the type the editor saves. */
typealias DraftsEntity = DraftModel
