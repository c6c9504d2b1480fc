/*
 * Go-premium action on the my-lockers screen. It asks the operations view model to open
 * subscriptions, then reports a go-premium tap through a resolver built with two nulls.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.RequestFileModalAnalyticsResolver

class MyLockersGoPremiumAction(private val fragment: MyLockersFragment) : () -> Unit {
        override fun invoke() {
            fragment.operationsViewModel().processViewEvent(LockerAction.NavigateToSubscriptions)
            RequestFileModalAnalyticsResolver(fragment, null, null)().goPremiumTap()
        }
    }
