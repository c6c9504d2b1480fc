/*
 * Accepts one organization invite, then refreshes the user from the remote source, creates a root
 * item, shows loading and runs option item field recovery, in that order.
 */
package app.invite

import com.quarolia.domain.errors.OrganizationLimitReachException

class InviteAcceptCoroutine(
    private val viewModel: OrganizationInvitationViewModel,
    private val organizationUuid: String
) {

    suspend operator fun invoke() {
        try {
            // Sends the first key id of the local identity; with no keys, first() throws
            // NoSuchElementException, which the catch rethrows.
            viewModel.inviteAcceptUseCase(
                organizationUuid = organizationUuid,
                identityKeyId = viewModel.getLocalIdentityUseCase().keys.first().identityKeyId
            )
            val currentUser = viewModel.getRemoteCurrentUserUseCase()
            viewModel.createRootItemUseCase()

            viewModel.showLoading()
            viewModel.optionItemFieldsRecoveryUseCase()
        } catch (exception: Exception) {
            // Only an organization limit failure becomes the error state; every other exception is
            // rethrown to the caller.
            when (exception) {
                is OrganizationLimitReachException -> {
                    viewModel.setState(
                        viewModel.state.copy(
                            stateStatus = ScreenState.ErrorState
                        )
                    )
                }
                else -> throw exception
            }
        }
    }
}
