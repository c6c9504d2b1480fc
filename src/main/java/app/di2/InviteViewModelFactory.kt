/*
 * Builds the organization invitation view model for Koin's viewModel definition by pulling each of
 * its fourteen dependencies from the resolving scope. The arguments are positional, so their order
 * must follow the view model's constructor whenever that constructor changes. If any dependency
 * has no definition, the get call throws when the view model is created.
 */
package app.di2

import app.invite.OrganizationInvitationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.analytics.businessinvite.SendDeclineInvitationEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteScreenEventUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.lockers.OptionItemFieldsRecoveryUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.domain.usecase.organization.InviteAcceptUseCase
import com.quarolia.domain.usecase.organization.InviteDeclineUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase

class InviteViewModelFactory : (Scope, ParametersHolder) -> OrganizationInvitationViewModel {
  /**
   * Parameters passed at injection time are never read, so a caller cannot substitute any
   * dependency here.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      OrganizationInvitationViewModel {
    // Each scope.get resolves the unqualified definition of its type, so a qualified registration
    // of the same type would not be picked up.
    return OrganizationInvitationViewModel(
        scope.get<GetLocalCurrentUserUseCase>(),
        scope.get<LogoutUseCase>(),
        scope.get<InviteAcceptUseCase>(),
        scope.get<InviteDeclineUseCase>(),
        scope.get<GetLocalIdentityUseCase>(),
        scope.get<GetRemoteCurrentUserUseCase>(),
        scope.get<CreateRootItemUseCase>(),
        scope.get<SendInviteScreenEventUseCase>(),
        scope.get<SendInviteAcceptEventUseCase>(),
        scope.get<SendDeclineInvitationEventUseCase>(),
        scope.get<OptionItemFieldsRecoveryUseCase>(),
        scope.get<GetPrivacyPolicyLinkUseCase>(),
        scope.get<GetTermsOfServiceLinkUseCase>(),
        scope.get<LogHelper>()
    )
  }
}
