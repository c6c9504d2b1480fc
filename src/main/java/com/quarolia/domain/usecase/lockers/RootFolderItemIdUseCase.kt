/*
 * Declares a file-private preference key string for the root folder id.
 */
package com.quarolia.domain.usecase.lockers

private const val PREFS_KEY_ROOT_FOLDER_ID = "key_root_folder_id"
