package com.quarolia.feature_home.ui

/**
 * Helper wrapper for invoking a no-arg callback from a composable lambda context.
 */
class CallbackInvoker(
    private val callback: () -> Unit,
) : () -> Unit {
    /**
     * Forwards to the wrapped callback so it can be stored and reused across recompositions.
     */
    override fun invoke() {
        callback()
    }
}
