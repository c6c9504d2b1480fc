package mainscreen

import android.text.format.Formatter
import app.initialization.MenuEvent
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import mvi.ViewEffect

/** Acts on the initialization view model's effects: auto-lock, the drawer's quota and account, the notifications badge. */
class HandleEffectCoroutine(private val activity: MainActivity) : suspend (ViewEffect) -> Unit {
    override suspend fun invoke(effect: ViewEffect) {
        val binding = activity.binding
        when (effect) {
            MenuEvent.UserLocked -> activity.navController.navigate(R.id.lockFragment)
            is MenuEvent.RefreshQuota ->
                with(binding.storageInfo) {
                    progressBar.progress = effect.quota.usedPercent.toInt()
                    usageText.text =
                        "${Formatter.formatShortFileSize(activity, effect.quota.used)} / " +
                        Formatter.formatShortFileSize(activity, effect.quota.total)
                    label.text = effect.currentUser.email
                }
            is MenuEvent.RefreshMenuData -> binding.nordAccount.nameText.text = effect.menuData.user.email
            is MenuEvent.NewNotifications ->
                binding.bottomNavigation.getOrCreateBadge(R.id.notificationsFragment).apply {
                    number = effect.qtt
                    isVisible = effect.qtt > 0
                }
            else -> Unit
        }
    }
}
