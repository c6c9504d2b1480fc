/*
 * Builds an UnsetBiometricEnrolledUseCase for Koin, resolving eight dependencies from the scope.
 * These are the user, device-registration and settings repositories, preferences, Context,
 * HMACDerivation, PNSClient and the LogHelper passed as logger.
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
import com.quarolia.domain.usecase.device.UnsetBiometricEnrolledUseCase
import com.quarolia.domain.util.HMACDerivation

/**
 * DI Factory for [UnsetBiometricEnrolledUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x189 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Every dependency is looked up by its declared type, so a second definition of the same
        // type must be told apart by Koin itself; this code requests no qualifier. One instance is
        // created per call.
        return UnsetBiometricEnrolledUseCase(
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
