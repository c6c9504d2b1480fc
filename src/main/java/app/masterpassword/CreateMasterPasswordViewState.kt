/*
 * Snapshot of the create-password screen; only stateStatus is required, while the rest default to
 * a user launch, an Empty password status, empty links and no user.
 */
package app.masterpassword

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.user.CurrentUser

data class CreateMasterPasswordViewState(
    val stateStatus: StateStatus,
    val launchContext: LaunchContext = LaunchContext.User,
    val passwordStatus: PasswordStatus = PasswordStatus.Empty,
    val termsOfServiceLink: String = "",
    val privacyPolicyLink: String = "",
    val currentUser: CurrentUser? = null
) : ViewState
