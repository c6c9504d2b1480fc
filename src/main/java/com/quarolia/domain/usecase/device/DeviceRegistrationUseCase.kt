/*
 * Gathers device details and sends them to the device registration repository along with a
 * biometric enrollment flag that each subclass chooses. enrollBiometrics collects the device ID,
 * the user ID as bytes, the device name, the app version and the push token, then makes one update
 * call. The user ID comes from the local user first and the remote user second, and the token
 * comes from preferences first and the push client second. Any failure ends in a log entry instead
 * of an exception.
 */
package com.quarolia.domain.usecase.device

import android.content.Context
import android.os.Build

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.repository.DeviceRegistrationRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.util.HMACDerivation

/**
 * @param deviceName the name reported for this device. Default value: Build.DEVICE
 */
abstract class DeviceRegistrationUseCase(
    private val userRepository: UserRepository,
    private val preferences: Preferences,
    private val deviceRegistrationRepository: DeviceRegistrationRepository,
    private val context: Context,
    private val hmacDerivation: HMACDerivation,
    private val pnsClient: PNSClient,
    private val settingsRepository: SettingsRepository,
    private val logger: LogHelper,
    private val deviceName: String = Build.DEVICE
) {

    suspend fun enrollBiometrics(biometricEnrollment: Boolean) {
        try {
            // Every argument is built inside the try, so a failed ID, user or version lookup skips
            // the update and is only logged.
            deviceRegistrationRepository.updateDeviceInformation(
                deviceId = settingsRepository.getDeviceIdentifier(),
                appUserId = getUserId().toByteArray(),
                deviceName = deviceName,
                appVersion = getVersionCode(context),
                pnsToken = getPNSToken(preferences),
                biometricEnrollment = biometricEnrollment,
            )
        } catch (e: Exception){
            logger.e("[Device Registration] Error occurred on Device registration: $e")
        }

    }

    private suspend fun getUserId() : String {
        return try {
            val userId = userRepository.getLocalCurrentUser().uuid
            // An empty local ID is pushed into the catch branch so the remote user is tried; if
            // the remote call fails, that exception reaches the catch in enrollBiometrics.
            if (userId.isEmpty()) throw Exception("User id is null or empty")
            userId
        }catch (e: Exception) {
            logger.e("[Device Registration] Error occurred on Device userID Trying remote... $e")
            userRepository.getRemoteCurrentUser().uuid
        }
    }

    private fun getVersionCode(context: Context) : String {
        val packageManager = context.packageManager
        val packageInfo = packageManager?.getPackageInfo(context.packageName, 0)
        // A null package info or a null version name yields an empty string instead of a failure.
        return packageInfo?.versionName ?: ""
    }

    // Uses the stored token when present, otherwise asks the push client for one
    private suspend fun getPNSToken(pref: Preferences) : String {
        return pref.getString("PNS_KEY").takeIf { it.isNotEmpty() } ?: pnsClient.getToken() ?: ""
    }


}
