/*
 * Drives the master password creation screen from an Initial state. Initialize loads the user,
 * launch context and legal links in a coroutine; terms clicks update owner acceptance;
 * ConfirmPasswords validates both entries. Each update copies the current state, and a passing
 * check emits an effect carrying a freshly generated recovery key.
 */
package recovery.viewmodel

import app.masterpassword.CreateMasterPasswordEvent
import app.masterpassword.CreateMasterPasswordViewState
import app.masterpassword.LaunchContext
import app.masterpassword.PasswordCheckState
import app.masterpassword.PasswordStatus
import app.masterpassword.RecoveryKeyEffect
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.model.user.Role
import com.quarolia.domain.usecase.analytics.onboarding.SendMasterPassCreateScreenEventUseCase
import com.quarolia.domain.usecase.identity.GenerateRecoveryKeyUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import mvi.StateStatus

/**
 * Every use case has a default instance, so the view model can be built with no arguments while
 * callers may still pass their own.
 */
class CreateMasterPasswordViewModel(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val generateRecoveryKeyUseCase: GenerateRecoveryKeyUseCase = GenerateRecoveryKeyUseCase(),
    private val sendMasterPassCreateScreenEventUseCase: SendMasterPassCreateScreenEventUseCase =
        SendMasterPassCreateScreenEventUseCase(),
    private val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase = GetPrivacyPolicyLinkUseCase(),
    private val getTermsOfServiceLinkUseCase: GetTermsOfServiceLinkUseCase =
        GetTermsOfServiceLinkUseCase()
) :
    BaseViewModel<CreateMasterPasswordViewState, CreateMasterPasswordEvent>() {

    init {
        setState(
            CreateMasterPasswordViewState(stateStatus = StateStatus.Initial)
        )
    }

    fun handleViewEvent(viewEvent: CreateMasterPasswordEvent) {
        when (viewEvent) {
            is CreateMasterPasswordEvent.Initialize -> {
                // The screen event is sent before the coroutine starts, so it goes out even if
                // loading the user later fails.
                sendMasterPassCreateScreenEventUseCase()
                launch {
                    val user = getLocalCurrentUserUseCase()
                    // A null organizationUser or any role other than OWNER yields the User
                    // context. Owners start from Owner with its default arguments.
                    val isOwner = user.organizationUser?.role == Role.OWNER
                    val launchContext = if (isOwner) LaunchContext.Owner() else LaunchContext.User
                    setState(
                        state.copy(
                            stateStatus = PasswordCheckState.Loaded,
                            launchContext = launchContext,
                            termsOfServiceLink = getTermsOfServiceLinkUseCase(isOrganization = user.isBusinessUser()),
                            privacyPolicyLink = getPrivacyPolicyLinkUseCase(isOrganization = user.isBusinessUser()),
                            currentUser = user
                        )
                    )
                }
            }

            is CreateMasterPasswordEvent.TermsOfServiceClicked -> {
                // For a User context the click is ignored. For an owner, a new Owner replaces the
                // old one, holding only the checkbox value.
                if (state.launchContext is LaunchContext.Owner) {
                    setState(
                        state.copy(launchContext = LaunchContext.Owner(termsIsAccepted = viewEvent.isChecked))
                    )
                }
            }

            is CreateMasterPasswordEvent.ConfirmPasswords -> {
                val password = viewEvent.password
                val repeatPassword = viewEvent.repeatPassword
                // Branch order matters because a mismatch is caught first. For example, "abc" and
                // "abd" fail as NonMatching, while "" and "" match and set passwordStatus to
                // Empty, leaving stateStatus unchanged.
                when {
                    password != repeatPassword -> setState(
                        state.copy(
                            stateStatus = StateStatus.Failure(CommonType.PasswordsNotMatch),
                            passwordStatus = PasswordStatus.NonMatching
                        )
                    )

                    password.isEmpty() && repeatPassword.isEmpty() ->
                        setState(
                            state.copy(
                                passwordStatus = PasswordStatus.Empty
                            )
                        )

                    else -> {
                        // Any matching non-empty pair reaches this branch. The state is updated
                        // before the effect is sent, and each successful confirmation generates a
                        // new recovery key.
                        setState(state.copy(stateStatus = PasswordCheckState.CorrectPasswords))
                        sendEffect(RecoveryKeyEffect.NavigateToRecoveryKeyScreen(generateRecoveryKeyUseCase()))
                    }
                }
            }
        }
    }
}
