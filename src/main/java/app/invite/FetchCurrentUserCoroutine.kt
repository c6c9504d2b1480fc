/*
 * Reads the user from local storage rather than the remote source and moves the invitation screen
 * into its content state.
 */
package app.invite

class FetchCurrentUserCoroutine(private val viewModel: OrganizationInvitationViewModel) {

    suspend operator fun invoke() {
        val currentUser = viewModel.getLocalCurrentUserUseCase()

        // Both legal links are requested with isOrganization set to true, and every field changes
        // in a single state copy.
        viewModel.setState(
            viewModel.state.copy(
                stateStatus = ScreenState.ContentState,
                user = currentUser,
                privacyPolicyLink = viewModel.getPrivacyPolicyLinkUseCase(isOrganization = true),
                termsOfServiceLink = viewModel.getTermsOfServiceLinkUseCase(isOrganization = true)
            )
        )
    }
}
