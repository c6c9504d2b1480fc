/*
 * Builds an InviteDeclineUseCase by resolving four collaborators by type from the Koin scope,
 * among them the organization repository and invite analytics event use cases.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.OrganizationRepository
import com.quarolia.domain.usecase.analytics.businessinvite.SendDeclineInvitationEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase
import com.quarolia.domain.usecase.organization.InviteDeclineUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x43 : Function2<Scope, ParametersHolder, InviteDeclineUseCase> {
    /**
     * Arguments are passed by name, so their order here need not match the constructor; each
     * lookup is keyed by its explicit type argument, not by the parameter name it fills.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = InviteDeclineUseCase(
        sendInviteDeclineUseCase = scope.get<SendInviteAcceptEventUseCase>(),
        sendDeclineInvitationEventUseCase = scope.get<SendDeclineInvitationEventUseCase>(),
        sendInviteFailedEventUseCase = scope.get<SendInviteFailedEventUseCase>(),
        organizationRepository = scope.get<OrganizationRepository>()
    )
}
