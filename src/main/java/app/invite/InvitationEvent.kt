/*
 * Lists the actions the invitation screen can raise; accept and decline carry the uuid of the one
 * organization they target.
 */
package app.invite

sealed class InvitationEvent {
    object Load : InvitationEvent()
    object Refresh : InvitationEvent()
    data class AcceptInvite(val organizationUuid: String) : InvitationEvent()
    data class DeclineInvite(val organizationUuid: String) : InvitationEvent()
    object Retry : InvitationEvent()
    object Close : InvitationEvent()
    object Dismiss : InvitationEvent()
}
