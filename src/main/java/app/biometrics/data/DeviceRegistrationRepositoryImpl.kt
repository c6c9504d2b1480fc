/*
 * Pushes a device's registration details to the remote data source, turning the public key bytes
 * into a string before sending. It is a suspend pass-through with no dispatcher switch and no
 * return value.
 */
package app.biometrics.data

import Eg.j_2
import deviceregistration.DeviceRegistrationRemoteDataSource
import com.quarolia.domain.repository.DeviceRegistrationRepository

internal class DeviceRegistrationRepositoryImpl(
    private val deviceRegistrationRemoteDataSource: DeviceRegistrationRemoteDataSource,
) : DeviceRegistrationRepository {

    override suspend fun updateDeviceInformation(
        deviceId: String,
        userId: String,
        deviceName: String,
        osVersion: String,
        publicKey: ByteArray,
        active: Boolean,
    ) {
        // The key bytes go through j_2.a_2.d together with j_2.d, and f() gives the string that is
        // sent in place of the raw ByteArray.
        val base64EncodedPublicKey = j_2.a_2.d(j_2.d, publicKey).f()

        deviceRegistrationRemoteDataSource.updateDeviceInformation(
            userId,
            deviceId,
            deviceName,
            osVersion,
            base64EncodedPublicKey,
            active,
        )
    }
}
