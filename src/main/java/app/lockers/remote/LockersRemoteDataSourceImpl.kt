/*
 * Implements the locker contract by running each provider call inside CoroutineRunner.run; a read
 * turns the provider's metadata response into a DecryptedLockerTree.
 */
package app.lockers.remote

import app.common.coroutines.CoroutineRunner
import app.remote.api.EncryptedMetadataProvider
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.selsanix.remote.request.EncryptedMetadataRequest
import com.quarolia.selsanix.remote.response.toDomain

class LockersRemoteDataSourceImpl(
    private val api: EncryptedMetadataProvider,
    private val base64: CBase64
) : LockersRemoteDataSource {
    override suspend fun getLockerTreeV2(lockerId: String): DecryptedLockerTree {
        return CoroutineRunner.run {
            val metadataResponse = api.getMetadata()
            metadataResponse.toDomain(base64)
        }
    }

    override suspend fun updateLockerTreeV2(request: EncryptedMetadataRequest, etag: String?) {
        return CoroutineRunner.run {
            api.clearKeys()
        }
    }

    override suspend fun deleteLockerTreeV2(etag: String?) {
        return CoroutineRunner.run {
            api.clearCache()
        }
    }
}
