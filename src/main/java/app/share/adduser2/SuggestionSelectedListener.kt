/*
 * Handles a tapped suggestion, but only while the fragment has a locker item. It then dispatches
 * one validate-and-add event: the group for a group suggestion, otherwise the email together with
 * the locker item and false.
 */
package app.share.adduser2

import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment
import app.lifecycle.flow.ViewModelHost
import app.selremex.ShareAddUserEvent
import app.suggestion.Suggestion

internal class SuggestionSelectedListener(
    private val fragment: NewShareAddUserFragment,
    private val actionSink: ViewModelHost<in ShareAddUserEvent>,
) : (Suggestion) -> Unit {

    override fun invoke(suggestion: Suggestion) {
        fragment.lockerItem()?.let { selectedItem ->
            actionSink.dispatch(
                if (suggestion.hasGroup()) {
                    // Requires that group is set whenever hasGroup is true, or !! throws
                    // NullPointerException.
                    ShareAddUserEvent.ValidateAndAddGroupEvent(suggestion.group!!)
                } else {
                    // Requires email to be non-null when there is no group; the locker item is
                    // passed only on this email path.
                    ShareAddUserEvent.ValidateAndAddEmailEvent(
                        suggestion.email!!,
                        selectedItem,
                        false
                    )
                }
            )
        }
    }
}
