/*
 * Holds a required StateStatus plus an optional current user, which stays null unless one is
 * supplied.
 */
package app.masterpassword

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.user.CurrentUser

data class ResetNewMasterPasswordViewState(
    val stateStatus: StateStatus,
    val currentUser: CurrentUser? = null
) : ViewState
