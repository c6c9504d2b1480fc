/*
 * Opens the add-members screen for the group that groupId identifies.
 */
package com.quarolia.domain.interfaces.navigation

interface GroupMembersListNavigation {
    fun navigateToAddGroupMembers(groupId: String)
}
