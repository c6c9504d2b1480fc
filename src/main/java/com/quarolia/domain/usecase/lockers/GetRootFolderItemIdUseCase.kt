/*
 * Reads the root folder id from preferences and throws IllegalStateException when it is unset.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.interfaces.Preferences

class GetRootFolderItemIdUseCase(
    private val preferences: Preferences
) {
    operator fun invoke(): String {
        // ifEmpty turns an empty result, including the default, into null, so the elvis error
        // covers both cases.
        return preferences.getString("key_root_folder_id", "").ifEmpty { null } ?: error("Root folder id is not set, did you call the GetRootFolderItemIdUseCase before fetching the lockers?")
    }
}
