/*
 * Declares the remote operations on biometric sessions: store a session token for a device, list
 * sessions, and delete one by device.
 */
package biometrics.datasource

import com.quarolia.domain.model.biometrics.BiometricSession

interface BiometricsRemoteDataSource{

    suspend fun putBiometricSession(sessionToken: String,  deviceId: String)

    suspend fun getBiometricSessions(): List<BiometricSession>

    suspend fun deleteBiometricSession(deviceId: String)

}
