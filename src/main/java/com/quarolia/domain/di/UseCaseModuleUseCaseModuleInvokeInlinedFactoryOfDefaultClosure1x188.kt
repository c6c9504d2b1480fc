/*
 * Builds a SetBiometricEnrolledUseCase for Koin from the same eight scope-resolved types as the
 * device-enrollment factory: three repositories, preferences, Context, HMACDerivation, PNSClient
 * and LogHelper. The result is returned as Any.
 */
package com.quarolia.domain.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.repository.DeviceRegistrationRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.device.SetBiometricEnrolledUseCase
import com.quarolia.domain.util.HMACDerivation

/**
 * DI Factory for [SetBiometricEnrolledUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x188 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Named arguments fix which resolved object fills which parameter, so reordering these
        // lines changes only the lookup order. If any lookup fails, for example when no LogHelper
        // is defined, Scope.get throws after the earlier lookups have already run.
        return SetBiometricEnrolledUseCase(
            userRepository = factory.get<UserRepository>(),
            preferences = factory.get<Preferences>(),
            deviceRegistrationRepository = factory.get<DeviceRegistrationRepository>(),
            context = factory.get<Context>(),
            hmacDerivation = factory.get<HMACDerivation>(),
            pnsClient = factory.get<PNSClient>(),
            settingsRepository = factory.get<SettingsRepository>(),
            logger = factory.get<LogHelper>()
        )
    }
}
