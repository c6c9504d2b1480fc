/*
 * A no-argument function object that, when invoked, sends ShareEvent.ShareLink to the fragment's
 * view model.
 */
package app.share.link2

import app.selremex.ShareEvent
import com.quarolia.feature_share.ui.link.ShareCopyViaLinkFragment

class ViewModelEventLambda(val fragment: ShareCopyViaLinkFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.process(ShareEvent.ShareLink)
    }

}
