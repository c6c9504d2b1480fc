/*
 * Implements the storage data source against StorageApi, turning a domain StorageValue into
 * request objects and turning responses back into StorageValue by key and value. Every operation
 * runs its API call inside CoroutineRunner.execute, and both reads map each response item back to
 * a StorageValue.
 */
package app.storage

import app.remote.api.StorageApi
import coroutines.CoroutineRunner
import com.quarolia.domain.model.StorageValue
import com.quarolia.selsanix.remote.request.storage.StoragePatchValueRequest
import com.quarolia.selsanix.remote.request.storage.StorageValueRequest

class StorageValuesRemoteDataSourceImpl(private val api2: StorageApi) : StorageValuesDataSource {

    override suspend fun patchStorageValue(value: StorageValue) {
        CoroutineRunner.execute {
            // The key goes into the patch call's path argument, and only the value travels in the
            // patch body.
            StorageValueRequest(value.key, value.value).let { storageValueRequest ->
                api2.patchStorageValue(storageValueRequest.key, StoragePatchValueRequest(storageValueRequest.value))
            }
        }
    }

    override suspend fun saveStorageValue(value: StorageValue) {
        CoroutineRunner.execute {
            StorageValueRequest(value.key, value.value).let {
                api2.createStorageValue(it)
            }
        }
    }

    override suspend fun getStorageValues(): List<StorageValue> = CoroutineRunner.execute {
        api2.getStorageValues().map { StorageValue(it.key, it.value) }
    }

    /**
     * The return type is a non-null StorageValue, which is narrower than the interface's nullable
     * return, so this method never hands a caller null.
     */
    override suspend fun getStorageValue(key: String): StorageValue = CoroutineRunner.execute {
        api2.getStorageValue(key).let {
            StorageValue(it.key, it.value)
        }
    }

    override suspend fun deleteStorageValue(key: String) {
        CoroutineRunner.execute {
            api2.deleteStorageValue(key)
        }
    }

}
