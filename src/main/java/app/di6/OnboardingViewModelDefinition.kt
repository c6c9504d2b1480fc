/*
 * Koin factory function that builds the NewOnboardingSharedViewModel from the scope. It supplies
 * the use case that marks a user as onboarded, two biometric setting use cases, the Android
 * biometric manager and the onboarding modal analytics. No call parameters are read.
 */
package app.di6

import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.usecase.onboarding.NewUserOnboardedUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import feature.home.onboarding.NewOnboardingSharedViewModel
import org.koin.core.parameter.ParametersHolder

internal object OnboardingViewModelDefinition : Function2<Scope, ParametersHolder, NewOnboardingSharedViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewOnboardingSharedViewModel {
        // Inside with(scope), each bare get resolves from the scope given to invoke. An
        // unregistered type throws here, at view model creation.
        return with(scope) {
            // Named arguments, so reordering constructor parameters does not silently swap these
            // same-shaped dependencies.
            NewOnboardingSharedViewModel(
                setNewUserOnboardedUseCase = get<NewUserOnboardedUseCase>(),
                isBiometricEnabledUseCase = get<IsBiometricEnabledUseCase>(),
                allowBiometricUseCase = get<AllowBiometricUseCase>(),
                biometricManager = get<AndroidBiometricManager>(),
                newOnboardingModalAnalytics = get<NewOnboardingModalAnalytics>(),
            )
        }
    }
}
