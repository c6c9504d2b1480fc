/*
 * Declares common routes, extended by GroupsMvpNavigation. They cover subscription, settings, both
 * resets, trash and app-rate feedback, plus group pages that each take a groupId to open the
 * group, add members or list them.
 */
package com.quarolia.domain.interfaces.navigation

interface SharedNavigation {
    fun navigateToSubscriptionPlans()
    fun navigateToSettings()
    fun navigateToResetMasterPassword()
    fun navigateToResetRecoveryKey(toUpdate: Boolean)
    fun navigateToTrash()
    fun navigateToGroup(groupId: String)
    fun navigateToAddGroupMembers(groupId: String)
    fun navigateToGroupMembersList(groupId: String)
    fun navigateToAppRateFeedbackDialog()
}
