/*
 * Declares a single suspending call that sends one user action.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.user.action.UserAction

interface UserActionRepository {

    suspend fun sendUserAction(action: UserAction)
}
