/*
 * Builds a GetUserSettingsUseCase from six collaborators, all resolved from the Koin scope: the
 * local current user, two analytics use cases, the privacy policy and terms of service link use
 * cases, and SetUserPremiumUseCase.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.b2b.B2BStatusAnalyticsUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendSubscriptionStatusEventUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase
import com.quarolia.domain.usecase.settings.GetUserSettingsUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It takes a Scope and a ParametersHolder and returns the use case, which gives it the shape of a
 * Koin definition.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x32 : Function2<Scope, ParametersHolder, GetUserSettingsUseCase> {
    /**
     * Lookups run in the order written, and the first type with no definition makes Koin throw and
     * stops the build.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = GetUserSettingsUseCase(
        getLocalCurrentUserUseCase = scope.get<GetLocalCurrentUserUseCase>(),
        sendSubscriptionStatusEventUseCase = scope.get<SendSubscriptionStatusEventUseCase>(),
        b2BStatusAnalyticsUseCase = scope.get<B2BStatusAnalyticsUseCase>(),
        getPrivacyPolicyLinkUseCase = scope.get<GetPrivacyPolicyLinkUseCase>(),
        getTermsOfServiceLinkUseCase = scope.get<GetTermsOfServiceLinkUseCase>(),
        setUserPremiumUseCase = scope.get<SetUserPremiumUseCase>()
    )
}
