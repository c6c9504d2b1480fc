/*
 * Suspending contract for wiping, saving and reading back the locally stored current user.
 */
package user.local

import com.quarolia.domain.model.user.CurrentUser

interface UserLocalDataSource {

    suspend fun clearAllTables()
    suspend fun insertCurrentUser(user: CurrentUser)
    suspend fun getCurrentUser(): CurrentUser
}
