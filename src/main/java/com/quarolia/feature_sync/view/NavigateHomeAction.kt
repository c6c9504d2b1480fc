package com.quarolia.feature_sync.view

/** Opens a transfer's locker folder on the home screen, with the file picked out. */
fun interface NavigateHomeAction {
    fun navigateToFolder(lockerId: String, parent: String, name: String)
}
