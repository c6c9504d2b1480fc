package app.initialization

import mvi.ViewEffect
import com.quarolia.domain.model.MenuData
import com.quarolia.domain.model.Quota
import com.quarolia.domain.model.user.CurrentUser

/**
 * Each event is a ViewEffect.
 */
sealed class MenuEvent : ViewEffect {
    data object UserLocked : MenuEvent()

    data class AcknowledgeSubscription(val purchaseToken: String) : MenuEvent()

    data class RefreshMenuData(val data: MenuData) : MenuEvent()
    /**
     * canUpgrade and user travel with the quota so one event carries all three values.
     */
    data class RefreshQuota(val quota: Quota, val canUpgrade: Boolean, val user: CurrentUser) : MenuEvent()

    /**
     * qtt is a count of new notifications.
     */
    data class NewNotifications(val qtt: Int) : MenuEvent()
}
