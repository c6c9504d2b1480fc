/*
 * Logs the action, runs the logout use case and then marks the screen logged out; the state
 * changes only if logout returns without throwing.
 */
package app.invite

class LogoutCoroutine(private val viewModel: OrganizationInvitationViewModel) {

    suspend operator fun invoke() {
        viewModel.logHelper.i("Logout from organization screen")
        viewModel.logoutUseCase()
        viewModel.setState(
            viewModel.state.copy(
                stateStatus = ScreenState.LoggedOutState
            )
        )
    }
}
