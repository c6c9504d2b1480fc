/*
 * Runs once per effect and picks the branch by the effect's type, writing straight into the
 * activity's binding, nav controller or billing manager. It keeps no state of its own, and it
 * reads the binding again on every call. Effects it does not match reach the else branch and
 * change nothing.
 */
package mainscreen

import android.text.format.Formatter
import app.initialization.MenuEvent
import billing.BillingManager
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import mvi.ViewEffect
import org.koin.android.ext.android.get

/** Acts on the initialization view model's effects: auto-lock, the drawer's quota and account, the notifications badge,
 *  a purchase the backend confirmed (acknowledged in the store). */
class HandleEffectCoroutine(private val activity: MainActivity) : suspend (ViewEffect) -> Unit {
    override suspend fun invoke(effect: ViewEffect) {
        val binding = activity.binding
        when (effect) {
            MenuEvent.UserLocked -> activity.navController.navigate(R.id.lockFragment)
            is MenuEvent.RefreshQuota ->
                with(binding.storageInfo) {
                    // toInt truncates rather than rounds, so a usedPercent of 73.9 shows as 73 on
                    // the bar.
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
                    // The badge hides at zero or below, so a count of 0 leaves no empty badge
                    // showing.
                    isVisible = effect.qtt > 0
                }
            is MenuEvent.AcknowledgeSubscription -> activity.get<BillingManager>().run {
                // A connection is started first, with empty callbacks. The acknowledgement's
                // callback ignores both of its arguments and closes the connection, whatever
                // result it reports.
                connect {}.start(activity, {}, {})
                acknowledgePurchase(effect.purchaseToken) { _, _ -> closeConnection() }
            }
            else -> Unit
        }
    }
}
