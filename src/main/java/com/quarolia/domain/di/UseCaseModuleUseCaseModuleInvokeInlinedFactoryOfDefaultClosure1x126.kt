/*
 * Builds an IsEligibleForCollectFilesUseCase from three dependencies taken from the Koin scope: a
 * FeatureToggleManager, the UserRepository and IsUserPremiumUseCase. A new instance is returned on
 * every invoke.
 */
package com.quarolia.domain.di

import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.share.requestfiles.IsEligibleForCollectFilesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x126 : Function2<Scope, ParametersHolder, IsEligibleForCollectFilesUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): IsEligibleForCollectFilesUseCase {
        val featureToggleManager: FeatureToggleManager = `$this$factory`.get(FeatureToggleManager::class, null, null)
        val userRepository: UserRepository = `$this$factory`.get(UserRepository::class, null, null)
        // IsUserPremiumUseCase is resolved through the scope rather than constructed here, so its
        // own definition and dependencies must also be registered.
        val isUserPremiumUseCase: IsUserPremiumUseCase = `$this$factory`.get(IsUserPremiumUseCase::class, null, null)
        // The constructor order must stay feature toggles, user repository, then premium check.
        return IsEligibleForCollectFilesUseCase(featureToggleManager, userRepository, isUserPremiumUseCase)
    }
}
