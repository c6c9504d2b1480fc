/*
 * A callback that turns a chosen navigation entry, a Triple whose third part is a ContentType or
 * null, into exactly one navigation ViewAction for the fragment's groupViewModel.
 */
package app.groupscreen

import app.group.ViewAction
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class NavItemHandler(private val fragment: GroupFragment) : Function1<Triple<String, String, ContentType?>, Unit> {
    override fun invoke(navItem: Triple<String, String, ContentType?>) {
        // LOCKER ignores both strings, FOLDER passes the Triple's second string, and null or any
        // other type sends NavigateBackToGroup.
        fragment.groupViewModel.process(when (navItem.third) {
            ContentType.LOCKER -> ViewAction.NavigateToLocker
            ContentType.FOLDER -> ViewAction.NavigateToFolder(navItem.second)
            else -> ViewAction.NavigateBackToGroup
        })
    }
}
