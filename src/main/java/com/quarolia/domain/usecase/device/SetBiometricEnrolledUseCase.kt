/*
 * Reports this device with biometric enrollment switched on. All constructor arguments go straight
 * to DeviceRegistrationUseCase, and deviceName keeps its Build.DEVICE default. The base class logs
 * errors and does not rethrow them, so invoke returns normally even when the update fails, and
 * callers get no signal of success.
 */
package com.quarolia.domain.usecase.device

import android.content.Context

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.repository.DeviceRegistrationRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.util.HMACDerivation

class SetBiometricEnrolledUseCase(
    userRepository: UserRepository,
    preferences: Preferences,
    deviceRegistrationRepository: DeviceRegistrationRepository,
    context: Context,
    hmacDerivation: HMACDerivation,
    pnsClient: PNSClient,
    settingsRepository: SettingsRepository,
    logger: LogHelper) : DeviceRegistrationUseCase(
    userRepository ,preferences, deviceRegistrationRepository, context, hmacDerivation, pnsClient, settingsRepository, logger) {

    suspend operator fun invoke() {
        enrollBiometrics(biometricEnrollment = true)
    }

}
