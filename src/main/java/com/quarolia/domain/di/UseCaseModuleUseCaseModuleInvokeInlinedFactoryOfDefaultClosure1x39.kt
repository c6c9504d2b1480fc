/*
 * Builds an InviteAcceptUseCase for Koin by resolving its five collaborators from the given scope:
 * three invite analytics event use cases, the organization repository and the premium-setting use
 * case. Each scope.get call looks up a definition by its explicit type argument. If any of these
 * types has no definition reachable from the scope, resolution fails with a Koin error and no use
 * case is built.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.OrganizationRepository
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase
import com.quarolia.domain.usecase.organization.InviteAcceptUseCase
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x39 : Function2<Scope, ParametersHolder, InviteAcceptUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = InviteAcceptUseCase(
        sendInviteAcceptEventUseCase = scope.get<SendInviteAcceptEventUseCase>(),
        sendInviteAcceptSuccessEventUseCase = scope.get<SendInviteAcceptSuccessEventUseCase>(),
        sendInviteFailedEventUseCase = scope.get<SendInviteFailedEventUseCase>(),
        organizationRepository = scope.get<OrganizationRepository>(),
        setUserPremiumUseCase = scope.get<SetUserPremiumUseCase>()
    )
}
