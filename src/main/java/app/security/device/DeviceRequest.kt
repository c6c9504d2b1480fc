package app.security.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a device update: what device registration reports about this device.
 */
@Serializable
data class DeviceRequest(
    @SerialName("app_user_id") val appUserId: String,
    @SerialName("device_name") val deviceName: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("pns_token") val pnsToken: String,
    @SerialName("biometric_enrollment") val biometricEnrollment: Boolean
)
