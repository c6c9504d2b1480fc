/*
 * Handles clicks in two modes chosen by kind. Kind 0 shows the loader, then sends AcceptTerms or
 * GenerateShareLink to the view model, depending on whether the current state has terms accepted.
 * Any other kind runs a no-argument callback and then closes an optional dialog.
 */
package app.share.link2

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quarolia.feature_share.databinding.FragmentSelreMexViaLinkBinding
import app.selremex.ShareLinkIntent
import kotlinx.coroutines.flow.asStateFlow

class LockerLinkClickListener(
	val kind: Int,
	val target: Any?,
	val payload: Any?
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val binding = target   as FragmentSelreMexViaLinkBinding
				val fragment: SelreMexViaLinkFragment = payload as SelreMexViaLinkFragment
				binding.progressButton.showLoader()
				val state = fragment.viewModel.viewState.asStateFlow().value
				// A null state skips the terms step and generates the link.
				if (state != null && !state.isTermsAccepted) {
					fragment.viewModel.process(ShareLinkIntent.AcceptTerms)
				} else {
					fragment.viewModel.process(ShareLinkIntent.GenerateShareLink)
				}
			}
			else -> {
				(target   as Function0<*>).invoke()
				// The dialog closes after the callback has run. A null dialog is skipped.
				val dismiss = payload   as AlertDialog?
				dismiss?.dismiss()
			}
		}
	}
}
