/*
 * Add-members screen state: the current email query, plus each submitted email paired with its
 * verification status.
 */
package app.group

import com.quarolia.domain.usecase.groups.VerifyNewGroupMemberUseCase
import mvi.StateStatus
import mvi.ViewState

data class GroupAddMembersState(
    val stateStatus: StateStatus = StateStatus.Idle,
    val emailQuery: String = "",
    val submittedEmails: Cf.b_2<SubmittedEmail> = Df.l_2.b()
) : ViewState {
    data class SubmittedEmail(val email: String, val status: SubmitStatus) {
        /**
         * A submitted email is Pending, Verified, or Error; Error keeps the verification
         * exception, so the failure stays attached to its email.
         */
        sealed class SubmitStatus {
            object Pending : SubmitStatus()
            object Verified : SubmitStatus()

            data class Error(
                val exception: VerifyNewGroupMemberUseCase.GroupMemberVerificationException
            ) : SubmitStatus()
        }
    }
}
