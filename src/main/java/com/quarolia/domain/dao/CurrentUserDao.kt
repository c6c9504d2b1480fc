/*
 * Reads, writes and clears the stored current user, which may be absent (null).
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.user.CurrentUser

interface CurrentUserDao {
    suspend fun getCurrentUser(): CurrentUser?

    suspend fun insertCurrentUser(currentUser: CurrentUser)

    suspend fun deleteAll()
}
