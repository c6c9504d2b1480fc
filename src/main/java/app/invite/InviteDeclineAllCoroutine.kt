/*
 * Declines every pending invite of the user in state with one call, refreshes the user remotely,
 * then shows loading.
 */
package app.invite

class InviteDeclineAllCoroutine(private val viewModel: OrganizationInvitationViewModel) {

    suspend operator fun invoke() {

        // Returns without any call when state holds no user.
        val uuids = viewModel.state.user?.organizationInvites?.map { it.organization.uuid }
            ?: return

        viewModel.inviteDeclineUseCase(uuids)
        viewModel.getRemoteCurrentUserUseCase()
        viewModel.showLoading()
    }
}
