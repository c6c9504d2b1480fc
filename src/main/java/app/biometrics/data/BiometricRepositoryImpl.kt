/*
 * Forwards biometric session calls to BiometricsRemoteDataSource. Accepting and deleting a session
 * run on the caller's coroutine context and return whatever the data source returns, while reading
 * a session switches to ioDispatcher first.
 */
package app.biometrics.data

import biometrics.datasource.BiometricsRemoteDataSource
import com.quarolia.domain.model.biometrics.BiometricSession
import com.quarolia.domain.repository.BiometricRepository
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.withContext

internal class BiometricRepositoryImpl(
    private val biometricDataSource: BiometricsRemoteDataSource,
) : BiometricRepository {

    override suspend fun acceptBiometricSession(sessionId: String, checksum: String) =
        biometricDataSource.putBiometricSession(sessionId, checksum)

    override suspend fun deleteBiometricSession(sessionId: String) =
        biometricDataSource.deleteBiometricSession(sessionId)

    override suspend fun getBiometricsFromSelf(): BiometricSession = withContext(ioDispatcher) {
        // Only the first session is used, and an empty result makes first() throw rather than
        // return a session.
        biometricDataSource.getBiometricSessions().first()
    }
}
