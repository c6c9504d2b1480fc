/*
 * Reports this device with an enrollment flag taken from the current biometric setting rather than
 * a fixed value. Its own settingsRepository property holds the same instance passed to the base
 * class, which also uses it to read the device identifier.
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

class UpdateDeviceEnrollmentUseCase(
    userRepository: UserRepository,
    preferences: Preferences,
    deviceRegistrationRepository: DeviceRegistrationRepository,
    context: Context,
    hmacDerivation: HMACDerivation,
    pnsClient: PNSClient,
    private val settingsRepository: SettingsRepository,
    logger: LogHelper
) : DeviceRegistrationUseCase(
    userRepository,
    preferences,
    deviceRegistrationRepository,
    context,
    hmacDerivation,
    pnsClient,
    settingsRepository,
    logger
) {
    suspend operator fun invoke() {
        // This read happens outside the base class's try, so an error here reaches the caller.
        val isBiometricEnrollment = settingsRepository.isBiometricEnabled()
        enrollBiometrics(biometricEnrollment = isBiometricEnrollment)
    }}
