/*
 * Handles clicks by kind for a toolbar area. Kind 0 wraps the ShareCopyViaLinkFragment's
 * DeleteLinkDialogContent in a composable and attaches it to the activity's content root. Kind 1
 * calls k() on a SearchView. Other kinds pass a MaterialToolbar to O_2.a and call q() on the
 * result.
 */
package app.share.link2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import b2.O_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.search.SearchView
import com.quarolia.feature_share.ui.link.ShareCopyViaLinkFragment
import compose.ComposeViewAction

/**
 * The constructor takes target before kind, which is the reverse of ActionClickListener.
 */
class ToolbarClickListener(
	val target: Any?,
	val kind: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val fragment = target   as ShareCopyViaLinkFragment
				val activity: Activity = fragment.requireActivity()
				val composableLambda = a0.e_2.c(ShareCopyViaLinkFragment.DeleteLinkDialogContent(fragment), -319569107, true)
				val action = ComposeViewAction(composableLambda, 4)
				// The !! throws if the activity has no content view.
				val found = activity.findViewById<ViewGroup>(android.R.id.content)!!
				action.invoke(found)
			}
			1 -> (target   as SearchView).k()
			else -> O_2.a(target   as MaterialToolbar).q()
		}
	}
}
