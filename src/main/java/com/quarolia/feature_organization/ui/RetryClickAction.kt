/*
 * Sends a Retry event to the given fragment's view model when invoked.
 */
package com.quarolia.feature_organization.ui

import app.invite.InvitationEvent

class RetryClickAction(private val fragment: OrganizationInvitationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onViewEvent(InvitationEvent.Retry)
    }
}
