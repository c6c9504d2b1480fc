/*
 * Closed set of commands, as a sealed class, so a `when` over them can be exhaustive. Object cases
 * carry no data. Data classes carry inputs such as a screen-navigable flag, a Long timer, a
 * timestamp or subscription receipts.
 */
package app.initialization

sealed class AutoLockCommand {
    data class UserInteraction(val isScreenNavigable: Boolean) : AutoLockCommand()
    data object ResetTimer : AutoLockCommand()
    data object Logout : AutoLockCommand()
    data object NetworkLost : AutoLockCommand()
    data class ChangeAutoLockTimer(val timer: Long) : AutoLockCommand()
    data object DisableAutoLock : AutoLockCommand()
    data object EnableAutoLock : AutoLockCommand()
    data object CleanResources : AutoLockCommand()
    data object CleanPendingBackgroundOperations : AutoLockCommand()
    data object CleanBackgroundOperations : AutoLockCommand()
    data object ObserveNotifications : AutoLockCommand()
    data object SetMFAProcessFinished : AutoLockCommand()
    /**
     * Receipts is a MutableList, so this data class's equality and hashCode follow any later
     * change the list's holder makes to it.
     */
    data class ConfirmSubscription(val receipts: MutableList<Pair<String, String>>, val provider: String) : AutoLockCommand()

    data class ShowRootDialog(val canShowDialog: Boolean) : AutoLockCommand()
    data class SetUpdateReminder(val timestamp: Long) : AutoLockCommand()

    data object RefreshQuotaAction : AutoLockCommand()
    data object RefreshMenuDataAction : AutoLockCommand()
    data object TrackAdminPanelClick : AutoLockCommand()

    data object TrackOrganizationStorageInfoClick : AutoLockCommand()
}
