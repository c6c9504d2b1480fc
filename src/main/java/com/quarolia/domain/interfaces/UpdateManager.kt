/*
 * Checks for an update in a suspending call, where null is a third result besides true and false.
 */
package com.quarolia.domain.interfaces

interface UpdateManager {
    suspend fun isUpdateAvailable(): Boolean?
}
