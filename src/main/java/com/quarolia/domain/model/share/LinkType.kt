package com.quarolia.domain.model.share

/**
 * What a generated share link opens: a file, a locker or a file request.
 */
enum class LinkType {
    FILE,
    LOCKER,
    REQUEST
}
