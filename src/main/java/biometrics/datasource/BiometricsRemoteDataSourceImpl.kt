/*
 * Adapts BiometricSessionApi to BiometricsRemoteDataSource, wrapping each API call in
 * CoroutineRunner.run and turning the response's session entries into domain BiometricSession
 * values.
 */
package biometrics.datasource

import coroutines.CoroutineRunner
import app.security.api.BiometricSessionApi
import app.security.request.BiometricSessionRequest
import com.quarolia.domain.model.biometrics.BiometricSession

internal class BiometricsRemoteDataSourceImpl(
    private val biometricsApi: BiometricSessionApi
) : BiometricsRemoteDataSource {

    override suspend fun putBiometricSession(
        sessionToken: String,
        deviceId: String
    ) {
        CoroutineRunner.run {
            // The request body carries only the session token, and the device id goes as a
            // separate argument.
            biometricsApi.updateBiometricSession(
                deviceId,
                BiometricSessionRequest(sessionToken)
            )
        }
    }

    override suspend fun getBiometricSessions(): List<BiometricSession> {
        return CoroutineRunner.run {
            val biometricSessions = biometricsApi.getBiometricSession()
            // mapNotNull drops null entries from the sessions list, and each null field becomes an
            // empty string, so an entry with only an id yields BiometricSession(id, "", "", "",
            // "").
            return@run biometricSessions.sessions.mapNotNull {
                it?.let { res ->
                    BiometricSession(
                        res.id ?: "",
                        res.publicKey ?: "",
                        res.identity ?: "",
                        res.expiresAt ?: "",
                        res.encryptedPrivateKey ?: ""

                    )
                }
            }
        }
    }

    override suspend fun deleteBiometricSession(deviceId: String) {
        CoroutineRunner.run {
            biometricsApi.deleteBiometricSession(deviceId)
        }
    }

}
