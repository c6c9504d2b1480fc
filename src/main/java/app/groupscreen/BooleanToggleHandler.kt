/*
 * A one-argument callback that passes its Boolean unchanged, as ViewAction.SelectAll, to the
 * fragment's groupViewModel on each invocation.
 */
package app.groupscreen

import app.group.ViewAction
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class BooleanToggleHandler(private val fragment: GroupFragment) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        fragment.groupViewModel.process(ViewAction.SelectAll(selected))
    }
}
