/*
 * Adapts the cloud storage repository onto the remote data source, passing most calls straight
 * through. Delete and download-URL requests take a locker string plus a key list, and the keys are
 * rewritten by prefixAll into locker URL keys before the remote source sees them.
 */
package selsanix.repository

import com.quarolia.domain.model.Quota
import com.quarolia.domain.model.sync.CompleteUpload
import com.quarolia.domain.model.sync.CompleteUploadParameters
import com.quarolia.domain.model.sync.DownloadItem
import com.quarolia.domain.model.sync.UploadItem
import com.quarolia.domain.model.sync.UploadParameters
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import locker.crypto.LockerUrlUtils
import selsanix.remote.CloudRemoteDataSource

class CloudStorageRepositoryImpl(val remoteDataSource: CloudRemoteDataSource) : CloudStorageRepository {
    /**
     * Maps each key through LockerUrlUtils.lockerUrlKey with the same str, keeping list order and
     * length; an empty list gives an empty list.
     */
    fun prefixAll(str: String, listOfKeys: List<String?>): List<String?> {
        return listOfKeys.map { key ->
            LockerUrlUtils.lockerUrlKey(str, key)
        }
    }

    override suspend fun completeUpload(listOfCompleteUploadParameters: List<CompleteUploadParameters>): CompleteUpload {
        return remoteDataSource.completeUpload(listOfCompleteUploadParameters)
    }

    override suspend fun delete(str: String, listOfKeys: List<String>) {
        // Unlike requestDownloadUrls, this always prefixes the keys, even when str is empty.
        remoteDataSource.delete(prefixAll(str, listOfKeys))
    }

    override suspend fun deleteLocker(str: String) {
        remoteDataSource.deleteLocker(str)
    }

    override suspend fun getQuota(): Quota {
        return remoteDataSource.getQuota()
    }

    override suspend fun prepareUpload(listOfUploadParameters: List<UploadParameters>): List<UploadItem> {
        return remoteDataSource.prepareUpload(listOfUploadParameters)
    }

    override suspend fun requestDownloadUrls(
        str: String,
        listOfKeys: List<String>
    ): List<DownloadItem> {
        // An empty str sends the keys unchanged; otherwise, for str "a" and keys [k1, k2], the
        // remote receives lockerUrlKey("a", k1) and lockerUrlKey("a", k2).
        return if (str.isEmpty()) {
            remoteDataSource.requestDownloadUrls(listOfKeys)
        } else {
            remoteDataSource.requestDownloadUrls(prefixAll(str, listOfKeys))
        }
    }
}
