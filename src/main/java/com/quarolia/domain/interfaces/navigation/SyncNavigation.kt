/*
 * Returns home, passing a locker id, a folder path and a file name.
 */
package com.quarolia.domain.interfaces.navigation

interface SyncNavigation {
    fun navigateToHome(lockerId: String, folderPath: String, fileName: String)
}
