package com.quarolia.domain.model.locker

import kotlinx.serialization.Serializable

/**
 * Kind of a tree entry or of the item an action targets.
 */
@Serializable
enum class ContentType {
    FOLDER,
    FILE,
    LOCKER,
}
