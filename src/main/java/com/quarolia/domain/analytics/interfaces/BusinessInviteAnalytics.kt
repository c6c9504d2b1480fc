/*
 * Declares the analytics calls for business invitations, and each call's action defaults to its
 * matching companion constant.
 */
package com.quarolia.domain.analytics.interfaces

interface BusinessInviteAnalytics {
    fun inviteScreen(action: String = INVITE_SCREEN)
    /**
     * The label has no default and comes after a defaulted parameter, so callers that keep the
     * default action must pass label by name.
     */
    fun inviteAccept(action: String = INVITE_ACCEPT, label: String)
    fun declineInvitation(action: String = DECLINE_INVITATION, label: String)
    fun inviteAcceptSuccess(action: String = INVITE_ACCEPT_SUCCESS)
    fun inviteFailed(action: String = INVITE_FAILED)

    companion object {
        const val BUSINESS_INVITE = "businessInvite"
        const val INVITE_SCREEN = "inviteScreen"
        const val INVITE_ACCEPT = "inviteAccept"
        const val INVITE_ACCEPT_SUCCESS = "inviteAcceptSuccess"
        const val INVITE_FAILED = "inviteFailed"
        const val DECLINE_INVITATION = "declineInvitation"
    }
}
