/*
 * Names the four places a file request can start from: an empty locker, the context menu, the info
 * menu or the top menu.
 */
package com.quarolia.domain.interfaces.navigation

enum class RequestFilesSource {
    EMPTY_LOCKER,
    CONTEXT_MENU,
    INFO_MENU,
    TOP_MENU
}
