/*
 * Shows the user's notifications in a list under a collapsing app bar, sends item action clicks to
 * NotificationsViewModel and renders what it emits. renderViewState handles the loading, empty and
 * filled states, and an Initial state starts observation through the ObserveNotifications event.
 * renderViewEffect turns action results into adapter updates, locker navigation or snackbars
 * through NotificationActionDispatcher. onStart swaps the activity toolbar for this screen's own
 * toolbar and attaches an offset listener, which onStop detaches. Drawer callbacks and events from
 * the activity-scoped shared view model lead to NotificationsNavigation.
 */
package com.quarolia.feature_notifications.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.navigation.NotificationsNavigation
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding
import com.quarolia.ui.utils.AppBarLayoutNoEmptyScrollBehavior
import app.share.notifications.ShareNotificationActions
import adapters.NotificationAdapter
import base.BaseFragment
import bindings.isStatusVisible
import extensions.setup
import viewbinding.viewBinding
import flows.asFlow
import flows.observe
import app.notification.ui.NoOpAction
import app.notification.ui.NotificationActionDispatcher
import app.notification.ui.RemoveNotificationAction
import app.notification.ui.ShowConditionalSnackbarAction
import app.notification.ui.ShowErrorSnackbarAction
import app.notification.ui.ShowInfoSnackbarAction
import app.notification.ui.ShowSnackbarAction
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import lockers.OperationsSharedViewModel
import notifications3.NotificationAction
import notifications3.NotificationActionResult
import notifications3.NotificationsStatus
import notifications3.NotificationsViewEvent
import notifications3.NotificationsViewModel
import notifications3.NotificationsViewState
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import views.hide
import views.hideState
import views.show
import views.showState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class NotificationsFragment : BaseFragment(R.layout.fragment_notifications) {

    /**
     * Built on first access without synchronization, so it must only be read from the main thread,
     * where lifecycle and render callbacks run.
     */
    override val viewModel: NotificationsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        NotificationsViewModelInit(this, null, { this }, null, null)
    )

    private val binding by viewBinding(FragmentNotificationsBinding::bind)

    /**
     * Scoped to the activity, so events posted by other screens of the same activity reach this
     * fragment.
     */
    private val sharedViewModel by activityViewModel<OperationsSharedViewModel>()
    private val activityHelper by lazy { requireActivity() as ActivityHelper }
    private val notificationsNavigation: NotificationsNavigation by inject()

    /**
     * Becomes true after the first Loaded state. onStop checks it, so no read-all event is sent
     * before any list was rendered.
     */
    private var hasLoaded = false
    /**
     * Set by the drawer logout callback so the next onStop leaves the activity toolbar alone.
     * onStop then resets it.
     */
    private var loggingOut = false
    /**
     * Kept between onStart and onStop so that the same instance that was added is the one removed.
     * onViewCreated clears it so a new view gets a listener bound to the new binding.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    private val adapter = NotificationAdapter(::handleActionClick)

    private fun handleActionClick(action: NotificationAction, notification: Notification) {
        // For access invites, the actions of every other item are disabled while the event is
        // processed. Both effect branches in renderViewEffect later call clearActions on the
        // adapter.
        if (notification.type == NotificationType.ACCESS_INVITE) {
            adapter.disableActionsExcept(notification.id)
        }
        viewModel.process(
            NotificationsViewEvent.HandleNotificationItem(
                notificationId = notification.id,
                targetId = notification.targetId,
                targetGroup = notification.targetGroup,
                identityKeyId = notification.identityKeyId,
                action = action
            )
        )
    }

    override fun onStart() = with(binding) {
        activityHelper.hideToolbar()
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        activityHelper.setupActionBar()
        // Shifts the status text sideways as the app bar collapses.
        val listener = offsetListener ?: object : AppBarLayout.OnOffsetChangedListener {
            private var totalScrollRange = -1
            private var startX = -1F

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (totalScrollRange == -1) totalScrollRange = appBarLayout.totalScrollRange
                // The x position is captured on the first callback and used as the fixed origin
                // after that, so repeated offsets never add up.
                if (startX == -1F) startX = statusText.x
                // verticalOffset is 0 when the bar is expanded and goes negative as it collapses.
                // At -100 the text sits 80 px to the right of its start position.
                statusText.x = startX + (verticalOffset * -0.8F)
            }
        }.also { offsetListener = it }
        appBar.addOnOffsetChangedListener(listener)
        // super.onStart runs after the toolbar and the listener are set up.
        super.onStart()
    }

    override fun onStop() {
        if (!loggingOut) {
            activityHelper.showToolbar()
            activityHelper.setupActionBar()
        }
        // Marks every notification read when the screen leaves view, but only if a list has
        // loaded.
        if (hasLoaded) viewModel.process(NotificationsViewEvent.ReadAllNotifications)
        loggingOut = false
        // Without this removal, each onStart would add the listener one more time.
        offsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offsetListener = null
        // getContentIfNotHandled lets each shared event be consumed only once. A null event or any
        // other event type falls through the when and is ignored.
        observe(sharedViewModel.events.asFlow()) { event ->
            when (event?.getContentIfNotHandled()) {
                is LockersEvent.NavigateToSubscriptions -> {
                    notificationsNavigation.navigateToSubscriptionPlans()
                    // Reports the upgrade click to the view model after navigating. The drawer
                    // subscription callback does the same.
                    viewModel.process(NotificationsViewEvent.UpgradeMenuClick)
                }
            }
        }
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            // Replaces the app bar's scroll behavior with one that also gets the list.
            val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = AppBarLayoutNoEmptyScrollBehavior(appBar, notificationsList)
            appBar.layoutParams = params
            (requireActivity() as? ActivityHelper)?.setDrawerCallbacks(
                onLogout = {
                    loggingOut = true
                    (requireActivity() as ActivityHelper).logout()
                },
                onNavigateToSubscription = {
                    notificationsNavigation.navigateToSubscriptionPlans()
                    viewModel.process(NotificationsViewEvent.UpgradeMenuClick)
                },
                onNavigateToResetRecoveryKey = {
                    notificationsNavigation.navigateToResetRecoveryKey(toUpdate = true)
                },
                onNavigateToResetMasterPassword = {
                    notificationsNavigation.navigateToResetMasterPassword()
                },
                onNavigateToSettings = {
                    notificationsNavigation.navigateToSettings()
                },
                onNavigateToTrashBin = {
                    notificationsNavigation.navigateToTrash()
                },
                onNavigateToReview = {
                    notificationsNavigation.navigateToAppRateFeedbackDialog()
                },
            )

            // The list's size does not depend on its content, so adapter updates do not trigger a
            // relayout of the RecyclerView itself.
            notificationsList.setHasFixedSize(true)
            notificationsList.layoutManager = LinearLayoutManager(root.context)
            notificationsList.adapter = adapter
        }
        setup()
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        val vb = binding
        when (viewEffect) {
            is NotificationActionResult.HandleSuccess -> {
                val action = viewEffect.action
                // Only share-related actions produce UI here. Any other action in a result is
                // ignored.
                if (action is ShareNotificationActions) {
                    adapter.clearActions()
                    // The locker is selected in the shared view model before navigation, so the
                    // locker screen can read the selection from it.
                    if (action is ShareNotificationActions.GoToLockerAction) {
                        sharedViewModel.process(LockerAction.SelectLockerInNavigation(action.lockerId))
                        notificationsNavigation.navigateToLocker()
                    } else {
                        // The dispatcher runs one of the three handlers depending on the action.
                        // After a success, accept and decline each show a snackbar, and remove
                        // shows a snackbar that takes the action itself.
                        NotificationActionDispatcher.dispatch(
                            action,
                            acceptAction = ShowSnackbarAction(vb),
                            declineAction = ShowErrorSnackbarAction(vb),
                            removeAction = ShowConditionalSnackbarAction(action, vb)
                        )
                    }
                }
            }

            is NotificationActionResult.HandleError -> {
                val action = viewEffect.action
                if (action is ShareNotificationActions) {
                    adapter.clearActions()
                    val notificationId = viewEffect.notificationId
                    // After a failure, accept removes the notification with this id from the
                    // adapter, decline shows an info snackbar, and remove does nothing.
                    NotificationActionDispatcher.dispatch(
                        action,
                        acceptAction = RemoveNotificationAction(adapter, notificationId, vb),
                        declineAction = ShowInfoSnackbarAction(vb),
                        removeAction = NoOpAction
                    )
                }
            }
        }
    }

    override fun renderViewState(viewState: ViewState): Unit = with(binding) {
        // The cast assumes this view model only emits NotificationsViewState. Statuses other than
        // the three below render nothing.
        when ((viewState as NotificationsViewState).stateStatus) {
            is StateStatus.Loading -> {
                notificationsList.hide()
                progressBar.show()
            }

            is StateStatus.Initial -> viewModel.process(NotificationsViewEvent.ObserveNotifications)

            is NotificationsStatus.Loaded -> {
                hasLoaded = true
                progressBar.hide()
                val notifications = viewState.notifications
                // An empty list hides both the status text and the list, and shows the
                // notifications icon with the empty description instead.
                if (notifications.isEmpty()) {
                    isStatusVisible = false
                    notificationsList.hide()
                    stateBinding.showState(
                        iconRes = R.drawable.ic_notifications,
                        title = getString(R.string.core_notifications),
                        description = getString(R.string.feature_notifications_empty_description)
                    )
                } else {
                    // The state view is hidden only if it is showing, which covers a switch from
                    // an empty list to a filled one.
                    if (stateBinding.root.isVisible) stateBinding.hideState()
                    isStatusVisible = true
                    notificationsList.show()
                    adapter.submitList(notifications)
                }
            }
        }
    }
}
