/*
 * A callback taking an ItemUI that unwraps only its item field and sends it as
 * ViewAction.MoreClick to the fragment's groupViewModel.
 */
package app.groupscreen

import app.group.ViewAction
import app.contentlist2.ItemUI
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class ContentMenuHandler(private val fragment: GroupFragment) : Function1<ItemUI, Unit> {
    override fun invoke(content: ItemUI) {
        fragment.groupViewModel.process(ViewAction.MoreClick(content.item))
    }
}
