/*
 * Contract that sends this device's name, id, app version, pnsToken, app user id bytes and
 * biometric enrollment flag in one suspend call.
 */
package com.quarolia.domain.repository

public interface DeviceRegistrationRepository {
    public suspend fun updateDeviceInformation(
        deviceName: String,
        deviceId: String,
        appVersion: String,
        pnsToken: String,
        appUserId: ByteArray,
        biometricEnrollment: Boolean,
    )
}
