/*
 * Declares two suspending text searches that return ContentItem lists. One searches a supplied
 * TreeObject list, and the other is given only a locker id.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem

interface SearchRepository {
    suspend fun searchItemsInLocker(searchText: String, lockerTree: List<TreeObject>): List<ContentItem>
    suspend fun searchLocalItemsInLocker(searchText: String, lockerId: String): List<ContentItem>
}
