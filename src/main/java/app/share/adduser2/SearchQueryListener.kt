/*
 * Forwards each edited email query, unchanged, as EmailQueryChanged to the view-model host; the
 * screen content passes it on as onEmailQueryChange.
 */
package app.share.adduser2

import app.lifecycle.flow.ViewModelHost
import app.selremex.ShareAddUserEvent

internal class SearchQueryListener(
    private val actionSink: ViewModelHost<in ShareAddUserEvent>,
) : (String) -> Unit {

    override fun invoke(query: String) {
        actionSink.dispatch(ShareAddUserEvent.EmailQueryChanged(query))
    }
}
