/*
 * Builds an UpdateDeviceEnrollmentUseCase for Koin from eight dependencies resolved out of the
 * scope: the user, device-registration and settings repositories, preferences, the Android
 * Context, HMACDerivation, PNSClient and a LogHelper. The SetBiometricEnrolled and
 * UnsetBiometricEnrolled factories in this package request the same eight types.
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
import com.quarolia.domain.usecase.device.UpdateDeviceEnrollmentUseCase
import com.quarolia.domain.util.HMACDerivation

/**
 * DI Factory for [UpdateDeviceEnrollmentUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x187 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Context is fetched like any other Koin definition, so the scope must register one. Each
        // get resolves by type only, in the order written, and the first missing definition aborts
        // construction.
        return UpdateDeviceEnrollmentUseCase(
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
