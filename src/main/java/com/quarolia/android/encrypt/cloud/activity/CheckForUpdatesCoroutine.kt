/*
 * Checks for an app update inside a coroutine and then does one of three things: it navigates to
 * the forced-update screen, shows a suggestion card, or does nothing. The card appears only when
 * remindAllowed is true and any stored reminder time has passed.
 */
package com.quarolia.android.encrypt.cloud.activity

import blocker.hideBlocker
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding
import app.navigation.NavigationDirections
import views.hide as hideView
import views.show as showView
import app.initialization.AutoLockCommand as InitializationEvent
import kotlinx.coroutines.CoroutineScope
import app.locker.ui.SwitchClickListener
import app.locker.ui.TypedClickListener
import java.util.Calendar

class CheckForUpdatesCoroutine(
    private val activity: MainActivity,
    private val remindAllowed: Boolean,
    private val binding: ActivityMainBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updateInfo = activity.updateAvailableUseCase.invoke()
        val reminderTime = activity.viewModel.updateReminder()
        // A reminder time of 0 means no reminder was postponed yet
        val timePassed = reminderTime == 0L || reminderTime <= Calendar.getInstance().timeInMillis
        val allowed = timePassed && remindAllowed
        // A null or false result both count as no update, so neither the screen nor the card
        // appears.
        if (updateInfo.isUpdateAvailable != true) return

        if (updateInfo.isForceUpdate) {
            activity.appNavigator.navigate(NavigationDirections.actionGlobalForceUpdate())
        } else if (allowed) {
            val dismissAction: () -> Unit = {
                binding.suggestedUpdate.root.hideView()
                activity.hideBlocker()
            }
            // Stores the current time plus seven days as the next reminder and hides the card, but
            // does not call hideBlocker.
            val remindAction: () -> Unit = {
                val reminder = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, 7)
                }.timeInMillis
                activity.viewModel.process(InitializationEvent.SetUpdateReminder(reminder))
                binding.suggestedUpdate.root.hideView()
            }
            binding.suggestedUpdate.apply {
                root.showView()
                dismissButton.setOnClickListener(
                    SwitchClickListener(dismissAction, 2)
                )
                remindButton.setOnClickListener(
                    TypedClickListener(remindAction, 2)
                )
            }
        }
    }
}
