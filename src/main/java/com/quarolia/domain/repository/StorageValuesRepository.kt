/*
 * Declares suspending save, patch, delete and keyed lookup of StorageValue entries. The single
 * lookup returns a nullable result.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.StorageValue

interface StorageValuesRepository {
    suspend fun saveStorageValue(storageValue: StorageValue)
    suspend fun deleteStorageValue(key: String)
    suspend fun getStorageValues(): List<StorageValue>
    suspend fun getStorageValue(key: String): StorageValue?
    suspend fun patchStorageValue(storageValue: StorageValue)
    suspend fun safelySaveStorageValue(storageValue: StorageValue)
}
