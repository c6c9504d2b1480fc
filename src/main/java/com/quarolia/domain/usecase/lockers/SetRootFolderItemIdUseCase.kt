/*
 * Stores the root folder id as a string in Preferences under a fixed key.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.interfaces.Preferences

class SetRootFolderItemIdUseCase(private val preferences: Preferences) {
    operator fun invoke(rootFolderId: String) {
        preferences.setString("key_root_folder_id", rootFolderId)
    }
}
