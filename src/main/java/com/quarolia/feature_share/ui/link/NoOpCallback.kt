/*
 * A shared callback that does nothing, for places that require a callback.
 */
package com.quarolia.feature_share.ui.link

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // does nothing
    }
}
