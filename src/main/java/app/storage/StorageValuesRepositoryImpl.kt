package app.storage

import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.repository.StorageValuesRepository

/**
 * The user's key-value storage on the backend, through the remote data source.
 */
class StorageValuesRepositoryImpl(
    private val dataSource: StorageValuesDataSource
) : StorageValuesRepository {

    override suspend fun saveStorageValue(storageValue: StorageValue) = dataSource.saveStorageValue(storageValue)

    override suspend fun deleteStorageValue(key: String) = dataSource.deleteStorageValue(key)

    override suspend fun getStorageValues(): List<StorageValue> = dataSource.getStorageValues()

    override suspend fun getStorageValue(key: String): StorageValue? = dataSource.getStorageValue(key)

    override suspend fun patchStorageValue(storageValue: StorageValue) = dataSource.patchStorageValue(storageValue)

    /**
     * Patches the value when its key is already stored, else creates it.
     */
    override suspend fun safelySaveStorageValue(storageValue: StorageValue) {
        if (getStorageValues().any { it.key == storageValue.key }) {
            patchStorageValue(storageValue)
        } else {
            saveStorageValue(storageValue)
        }
    }
}
