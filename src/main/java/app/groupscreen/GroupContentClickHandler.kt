/*
 * A callback taking an ItemUI that passes only its item field, as ViewAction.ItemClick, to the
 * fragment's groupViewModel on each invocation.
 */
package app.groupscreen

import app.group.ViewAction
import app.contentlist2.ItemUI
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class GroupContentClickHandler(private val fragment: GroupFragment) : Function1<ItemUI, Unit> {
    override fun invoke(content: ItemUI) {
        fragment.groupViewModel.process(ViewAction.ItemClick(content.item))
    }
}
