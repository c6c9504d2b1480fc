/*
 * Declines one organization invite, refreshes the user remotely and picks the next screen from the
 * invites that remain.
 */
package app.invite

class InviteDeclineCoroutine(
    private val viewModel: OrganizationInvitationViewModel,
    private val organizationUuid: String
) {

    suspend operator fun invoke() {

        viewModel.inviteDeclineUseCase(listOf(organizationUuid))
        val updatedCurrentUser = viewModel.getRemoteCurrentUserUseCase()

        // With no invites left it shows loading; otherwise content state is kept with the
        // refreshed user and its remaining invites.
        if (updatedCurrentUser.organizationInvites.isEmpty()) {
            viewModel.showLoading()
        } else {
            viewModel.setState(
                viewModel.state.copy(
                    stateStatus = ScreenState.ContentState,
                    user = updatedCurrentUser
                )
            )
        }
    }
}
