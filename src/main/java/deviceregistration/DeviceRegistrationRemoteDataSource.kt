package deviceregistration

import app.security.api.DeviceApi
import app.security.device.DeviceRequest
import coroutines.CoroutineRunner

/**
 * Sends this device's record (name, app version, push token, user id, biometric enrolment) to the backend.
 */
class DeviceRegistrationRemoteDataSource(private val deviceApi: DeviceApi) {

    suspend fun updateDeviceInformation(
        deviceId: String,
        deviceName: String,
        appVersion: String,
        pnsToken: String,
        appUserId: String,
        biometricEnrollment: Boolean,
    ) {
        CoroutineRunner.run {
            deviceApi.updateDevice(DeviceRequest(appUserId, deviceName, appVersion, pnsToken, biometricEnrollment), deviceId)
        }
    }
}
