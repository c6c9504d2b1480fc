/*
 * Item-click handler for the shared-lockers list. It forwards the clicked item to the locker view
 * model as ItemClick with the flag set to true.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.feature_home.ui.SharedLockersFragment

class SharedLockersItemClickAction(private val fragment: SharedLockersFragment) : (ContentItem) -> Unit {
        override fun invoke(it: ContentItem) {
            fragment.lockerViewModel.processViewEvent(LockerAction.ItemClick(it, true))
        }
    }
