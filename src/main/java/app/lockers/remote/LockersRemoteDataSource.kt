/*
 * Contract for reading, replacing and deleting a locker tree that is stored remotely as encrypted
 * metadata.
 */
package app.lockers.remote

import com.quarolia.selsanix.remote.request.EncryptedMetadataRequest

interface LockersRemoteDataSource {
    suspend fun getLockerTreeV2(lockerId: String): DecryptedLockerTree
    suspend fun updateLockerTreeV2(request: EncryptedMetadataRequest, etag: String?)
    suspend fun deleteLockerTreeV2(etag: String?)
}
