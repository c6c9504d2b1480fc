package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.usecase.properties.SetDevCycleUserPropertiesUseCase
import com.quarolia.domain.usecase.settings.GetUserSettingsUseCase

/**
 * DI Factory for [SetDevCycleUserPropertiesUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The FeatureToggleManager is passed as featureToggleManager; any FeatureToggleManager
     * definition in the scope is the one injected.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Also depends on GetUserSettingsUseCase, so that factory must resolve for this one to
        // succeed.
        return SetDevCycleUserPropertiesUseCase(
            featureToggleManager = factory.get<FeatureToggleManager>(),
            getUserSettingsUseCase = factory.get<GetUserSettingsUseCase>()
        )
    }
}
