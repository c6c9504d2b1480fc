/*
 * Handles clicks by kind. Kind 0 wraps the fragment's DeleteLinkDialogContent in a composable and
 * attaches it to the activity's content root through ComposeViewAction. Kind 1 calls k() on an
 * action sheet, and other kinds run an optional callback.
 */
package app.share.link2

import android.view.View
import android.view.ViewGroup
import com.quarolia.feature_subscriptions.ui.promo.SpecialOfferActionSheet
import compose.ComposeViewAction

class SpecialOfferClickListener(
	val target: Any?,
	val kind: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val fragment = target   as SelreMexViaLinkFragment
				val activity = fragment.requireActivity()
				val composableLambda = a0.e_2.c(SelreMexViaLinkFragment.DeleteLinkDialogContent(fragment), -482609104, true)
				val action = ComposeViewAction(composableLambda, 4)
				// The !! throws if the activity has no android.R.id.content view.
				val found = activity.findViewById<ViewGroup>(android.R.id.content)!!
				action.invoke(found)
			}
			1 -> (target   as SpecialOfferActionSheet).k()
			else -> {
				// A null callback makes the click do nothing.
				val callback = target   as (() -> Unit)?
				callback?.invoke()
			}
		}
	}
}
