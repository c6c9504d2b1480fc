/*
 * Immutable screen state, replaced through copy; user defaults to null and both links to empty.
 */
package app.invite

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.user.CurrentUser

data class OrganizationInvitationViewState(
    val stateStatus: StateStatus,
    val user: CurrentUser? = null,
    val termsOfServiceLink: String = "",
    val privacyPolicyLink: String = ""
) : ViewState
