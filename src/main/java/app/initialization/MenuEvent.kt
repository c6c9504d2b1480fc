/*
 * One-off ViewEffect events for the menu: a lock signal, a purchase token to acknowledge,
 * refreshed menu data, quota with its user, and a notification count.
 */
package app.initialization

import mvi.ViewEffect
import com.quarolia.domain.model.MenuData
import com.quarolia.domain.model.Quota
import com.quarolia.domain.model.user.CurrentUser

sealed class MenuEvent : ViewEffect {
    data object UserLocked : MenuEvent()

    data class AcknowledgeSubscription(val purchaseToken: String) : MenuEvent()

    data class RefreshMenuData(val menuData: MenuData) : MenuEvent()
    data class RefreshQuota(val quota: Quota, val isQuotaFreeMonthly: Boolean, val currentUser: CurrentUser) : MenuEvent()

    data class NewNotifications(val qtt: Int) : MenuEvent()
}
