/*
 * Picks one of four click behaviours by kind and casts the two untyped arguments to what that kind
 * expects. Kind 1 hands a TrashItem to its callback, kind 0 reports RemoveMultipleAction for a
 * notification, kind 2 starts biometrics from the home banner, and any other kind runs a
 * no-argument callback and then dismisses a b_2.
 */
package app.notification.ui

import android.view.View
import androidx.appcompat.app.b_2
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.feature_home.databinding.BannerBiometricBinding
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.homeViewModel
import app.group.HomeEvent
import app.share.notifications.ShareNotificationActions
import views.hide
import mvi.StateStatus
import notifications3.NotificationAction

/**
 * first and second must match kind, and a mismatch shows up only at click time as a
 * ClassCastException.
 */
internal class BannerOrDialogClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                (first as (TrashItem) -> Unit)(second as TrashItem)
            }
            0 -> {
                with(first as (NotificationAction, Notification) -> Unit) {
                    this(
                        ShareNotificationActions.RemoveMultipleAction,
                        second as Notification
                    )
                }
            }
            2 -> {
                val fragment = first as MyLockersFragment
                val binding = second as BannerBiometricBinding
                // A null view state also counts as enabled, since null?.stateStatus is not
                // Loading. While the state is Loading, the click does nothing and the banner stays
                // visible.
                val keyEnabled =
                    fragment.homeViewModel.viewState.value?.stateStatus != StateStatus.Loading
                if (keyEnabled) {
                    binding.root.hide()
                    fragment.homeViewModel.onEvent(HomeEvent.StartBiometric(false))
                }
            }
            else -> {
                (first as () -> Unit)()
                (second as b_2).dismiss()
            }
        }
    }
}
