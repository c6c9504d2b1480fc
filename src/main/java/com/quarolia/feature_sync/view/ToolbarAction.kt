package com.quarolia.feature_sync.view

/** The transfers top bar's back action. */
fun interface ToolbarAction {
    fun navigateBack()
}
