/*
 * Defines suspend operations to create, patch, list, fetch and delete StorageValue records, each
 * record addressed by its string key.
 */
package app.storage

import com.quarolia.domain.model.StorageValue

interface StorageValuesDataSource {
    suspend fun patchStorageValue(value: StorageValue)
    suspend fun saveStorageValue(value: StorageValue)
    suspend fun getStorageValues(): List<StorageValue>
    suspend fun getStorageValue(key: String): StorageValue?
    suspend fun deleteStorageValue(key: String)
}
