package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.share.SendShareFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendShareSuccessEventUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.share.GetTrustedKeysUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a CreateShareUseCase on each invoke. It combines GetTrustedKeysUseCase with the share
 * success and fail analytics use cases, all resolved from the Koin scope.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x129 : Function2<Scope, ParametersHolder, CreateShareUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): CreateShareUseCase {
        // GetTrustedKeysUseCase is resolved from the scope, so a definition for it must be
        // registered. Each lookup here throws if its type has no definition.
        val getTrustedKeysUseCase: GetTrustedKeysUseCase = `$this$factory`.get(GetTrustedKeysUseCase::class, null, null)
        val sendShareSuccessEventUseCase: SendShareSuccessEventUseCase = `$this$factory`.get(SendShareSuccessEventUseCase::class, null, null)
        val sendShareFailEventUseCase: SendShareFailEventUseCase = `$this$factory`.get(SendShareFailEventUseCase::class, null, null)
        // The argument order is positional: trusted keys first, then the success event, then the
        // fail event.
        return CreateShareUseCase(getTrustedKeysUseCase, sendShareSuccessEventUseCase, sendShareFailEventUseCase)
    }
}
