/*
 * Creates the identity for the current local user from its salt and uuid, then sets the recovery
 * key view model's status to pending invitation or generated.
 */
package recovery.viewmodel

import Af.t_2
import app.masterpassword.GenerateRecoveryKeyStatus

class CreateIdentityContinuation(
    private val viewModel: GenerateRecoveryKeyViewModel,
    private val password: String,
    private val keyName: String
) {
    suspend fun createIdentity() {
        val currentUser = viewModel.getLocalCurrentUserUseCase()

        viewModel.createIdentityUseCase(
            password = t_2.h(password),
            salt = currentUser.salt,
            identityId = currentUser.uuid,
            recoveryCode = keyName
        )
        // A null or empty organizationInvites gives Generated, and any invite gives
        // PendingInvitation. If createIdentityUseCase throws, no status is set.
        if (!currentUser.organizationInvites.isNullOrEmpty()) {
            viewModel.setState(
                viewModel.state.copy(
                    GenerateRecoveryKeyStatus.PendingInvitation
                )
            )
        } else {
            viewModel.setState(
                viewModel.state.copy(
                    GenerateRecoveryKeyStatus.Generated
                )
            )
        }
    }
}
