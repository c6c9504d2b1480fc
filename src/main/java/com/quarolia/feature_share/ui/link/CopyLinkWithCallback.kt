/*
 * Sends a DeleteLink event to the given fragment's view model and then runs the callback, in that
 * order.
 */
package com.quarolia.feature_share.ui.link

import app.selremex.ShareEvent

class CopyLinkWithCallback(private val fragment: ShareCopyViaLinkFragment, private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.process(ShareEvent.DeleteLink)
        callback()
    }
}
