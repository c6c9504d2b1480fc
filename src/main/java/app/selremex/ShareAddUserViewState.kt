package app.selremex

import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.RoleType
import mvi.StateStatus
import mvi.ViewState

/** The add-user screen: the receivers entered so far, each with its checked status, and the share settings. */
data class ShareAddUserViewState(
    val stateStatus: StateStatus,
    val currentUser: CurrentUser? = null,
    val b2cShareEnabled: Boolean = false,
    val shareOutsideEnabled: Boolean = false,
    val receivers: List<Receiver> = emptyList(),
    val shareRoleType: RoleType? = null,
    val shareAfterValidation: Boolean = false,
) : ViewState {

    /** The first receiver's status that the screen explains with a message. */
    fun firstInvalidStatus(): EmailStatus? = receivers.map { it.status }.firstOrNull { it !in plainValid }

    /** A receiver may be shared with unless its status refuses it (outside users only while sharing outside is on). */
    fun allReceiversValid() = receivers.all { receiver ->
        when (receiver.status) {
            in plainValid, EmailStatus.OrganizationUserB2C -> true
            is EmailStatus.OtherOrganizationUser, is EmailStatus.EmailB2C -> shareOutsideEnabled
            else -> false
        }
    }

    private companion object {
        val plainValid = listOf(EmailStatus.EmailValid, EmailStatus.GroupValid, EmailStatus.OrganizationUser())
    }
}
